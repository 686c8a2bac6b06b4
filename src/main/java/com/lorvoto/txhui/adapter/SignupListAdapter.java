package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The children signed up for one of the user's notices: portrait, name, age, height and city, and
 * the agree, waiting and refuse buttons (agreeBtn, waitingBtn, disagreeBtn), the one of the
 * application's state (1, 2, 3) marked. Each button carries its row's position as tag and goes
 * to the click listener.
 */
public class SignupListAdapter extends BaseAdapter {
    private static final int[] STATE_BUTTONS = {R.id.agreeBtn, R.id.waitingBtn, R.id.disagreeBtn};

    private final Context context;
    private final List<ChildStarDetailContent> items = new ArrayList<>();
    private View.OnClickListener clickListener;

    public SignupListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ChildStarDetailContent> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Gets the taps on the state buttons; the tapped view's tag is its row's position.
     */
    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChildStarDetailContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_signup_list, parent, false);
        }
        ChildStarDetailContent star = items.get(position);
        ImageLoader.getInstance().displayImage(star.portrait, (ImageView) convertView.findViewById(R.id.signup_portrait),
                ImageOptions.getAvatarOptions());
        ((TextView) convertView.findViewById(R.id.signup_name)).setText(star.getDetailTitle());
        StringBuilder info = new StringBuilder(context.getString(R.string.adp_star_age, star.age));
        if (!TextUtils.isEmpty(star.height)) {
            info.append(' ').append(star.height).append("cm");
        }
        if (!TextUtils.isEmpty(star.cityname)) {
            info.append(' ').append(star.cityname);
        }
        ((TextView) convertView.findViewById(R.id.signup_info)).setText(info);
        for (int i = 0; i < STATE_BUTTONS.length; i++) {
            View button = convertView.findViewById(STATE_BUTTONS[i]);
            button.setSelected(star.state == i + 1);
            button.setTag(position);
            button.setOnClickListener(clickListener);
        }
        return convertView;
    }
}
