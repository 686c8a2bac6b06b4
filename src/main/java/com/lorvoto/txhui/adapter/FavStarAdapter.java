package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The child stars the user has collected: portrait, name, age and city; in edit mode each row's
 * check picks the star for removal from the favourites.
 */
public class FavStarAdapter extends SelectableListAdapter<ChildStarDetailContent> {

    public FavStarAdapter(Context context) {
        super(context, R.layout.item_fav_star);
    }

    @Override
    protected void bindRow(View row, ChildStarDetailContent star, int position) {
        ImageLoader.getInstance().displayImage(star.portrait, (ImageView) row.findViewById(R.id.fav_star_portrait),
                ImageOptions.getAvatarOptions());
        ((TextView) row.findViewById(R.id.fav_star_name)).setText(star.getDetailTitle());
        String info = context.getString(R.string.adp_star_age, star.age);
        if (!TextUtils.isEmpty(star.cityname)) {
            info = info + " " + star.cityname;
        }
        ((TextView) row.findViewById(R.id.fav_star_info)).setText(info);
    }
}
