package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStar;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The children who signed up for a notice (its detail page's grid): portrait and stage name, the
 * real name where the child has no stage name.
 */
public class ApplyAdapter extends ListRowAdapter<ChildStar> {

    public ApplyAdapter(Context context) {
        super(context, R.layout.item_apply);
    }

    public void setItems(List<ChildStar> items) {
        setData(items);
    }

    @Override
    protected void bindRow(View row, ChildStar star, int position) {
        ImageLoader.getInstance().displayImage(star.portrait,
                (ImageView) row.findViewById(R.id.apply_portrait), ImageOptions.getAvatarOptions());
        ((TextView) row.findViewById(R.id.apply_name)).setText(
                TextUtils.isEmpty(star.stagename) ? star.name : star.stagename);
    }
}
