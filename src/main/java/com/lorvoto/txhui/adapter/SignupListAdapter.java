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
 * The children signed up for one of the user's notices: portrait, name, age, height and city, and
 * the agree, waiting and refuse buttons (agreeBtn, waitingBtn, disagreeBtn), the one of the
 * application's state (1, 2, 3) marked. Each button carries its row's position as tag and goes
 * to the click listener.
 */
public class SignupListAdapter extends ListRowAdapter<ChildStarDetailContent> {
    private static final int[] STATE_BUTTONS = {R.id.agreeBtn, R.id.waitingBtn, R.id.disagreeBtn};

    private View.OnClickListener clickListener;

    public SignupListAdapter(Context context) {
        super(context, R.layout.item_signup_list);
    }

    /**
     * Gets the taps on the state buttons; the tapped view's tag is its row's position.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(View row, ChildStarDetailContent star, int position) {
        ImageLoader.getInstance().displayImage(star.portrait, (ImageView) row.findViewById(R.id.signup_portrait),
                ImageOptions.getAvatarOptions());
        ((TextView) row.findViewById(R.id.signup_name)).setText(star.getDetailTitle());
        StringBuilder info = new StringBuilder(context.getString(R.string.adp_star_age, star.age));
        if (!TextUtils.isEmpty(star.height)) {
            info.append(' ').append(star.height).append("cm");
        }
        if (!TextUtils.isEmpty(star.cityname)) {
            info.append(' ').append(star.cityname);
        }
        ((TextView) row.findViewById(R.id.signup_info)).setText(info);
        for (int i = 0; i < STATE_BUTTONS.length; i++) {
            View button = row.findViewById(STATE_BUTTONS[i]);
            button.setSelected(star.state == i + 1);
            button.setTag(position);
            button.setOnClickListener(clickListener);
        }
    }
}
