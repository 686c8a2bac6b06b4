package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.HomeTops;

/**
 * The user's own notice rows (favourite notices, the notices they published): title, category,
 * date created and sign-up count. With an item listener set, each row also shows an action
 * button (on the favourites list: take the notice out of the favourites).
 */
public class NoticeAdapter extends ListRowAdapter<HomeTops> {

    /**
     * Gets the tap on a row's action button.
     */
    public interface ItemListener {
        void onItemAction(HomeTops notice, int position);
    }

    private ItemListener itemListener;

    public NoticeAdapter(Context context) {
        super(context, R.layout.item_notice);
    }

    public void setItemListener(ItemListener listener) {
        this.itemListener = listener;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(View row, final HomeTops item, final int position) {
        ((TextView) row.findViewById(R.id.notice_title)).setText(item.title);
        ((TextView) row.findViewById(R.id.notice_type)).setText(item.typename);
        ((TextView) row.findViewById(R.id.notice_date)).setText(
                item.createtime > 0 ? DateFormat.format("yyyy-MM-dd", item.createtime) : null);
        ((TextView) row.findViewById(R.id.notice_enroll)).setText(
                context.getString(R.string.adp_enroll_count, TextUtils.isEmpty(item.enrollnum) ? "0" : item.enrollnum));
        View action = row.findViewById(R.id.notice_action);
        if (itemListener == null) {
            action.setVisibility(View.GONE);
            action.setOnClickListener(null);
        } else {
            action.setVisibility(View.VISIBLE);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemListener.onItemAction(item, position);
                }
            });
        }
    }
}
