package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * The notices the user has published that await review: title, category, date created and
 * sign-up count; in edit mode each row's check picks the notice for deletion.
 */
public class ReviewAdapter extends SelectableListAdapter<HomeTops> {

    public ReviewAdapter(Context context) {
        super(context, R.layout.item_review);
    }

    @Override
    protected void bindRow(View row, HomeTops notice, int position) {
        ((TextView) row.findViewById(R.id.review_title)).setText(notice.title);
        ((TextView) row.findViewById(R.id.review_type)).setText(notice.typename);
        ((TextView) row.findViewById(R.id.review_date)).setText(
                notice.createtime > 0 ? DateFormat.format("yyyy-MM-dd", notice.createtime) : null);
        ((TextView) row.findViewById(R.id.review_enroll)).setText(context.getString(R.string.adp_enroll_count,
                TextUtils.isEmpty(notice.enrollnum) ? "0" : notice.enrollnum));
    }
}
