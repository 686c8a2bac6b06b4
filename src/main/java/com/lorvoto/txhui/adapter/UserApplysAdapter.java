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
import com.lorvoto.txhui.bean.UserApplys;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's sign-ups of their children for notices: the child's portrait and name, the notice's
 * title and the state of the application (the codes the notice's publisher sets: 1 agreed,
 * 2 waiting, 3 refused, else not yet handled). A tap on a row is the list's own item click.
 */
public class UserApplysAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserApplys> items = new ArrayList<>();

    public UserApplysAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<UserApplys> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UserApplys getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_user_applys, parent, false);
        }
        UserApplys apply = items.get(position);
        ImageLoader.getInstance().displayImage(apply.portrait, (ImageView) convertView.findViewById(R.id.applys_portrait),
                ImageOptions.getAvatarOptions());
        ((TextView) convertView.findViewById(R.id.applys_name)).setText(
                TextUtils.isEmpty(apply.stagename) ? apply.name : apply.stagename);
        ((TextView) convertView.findViewById(R.id.applys_title)).setText(apply.title);
        String[] states = context.getResources().getStringArray(R.array.adp3_apply_states);
        ((TextView) convertView.findViewById(R.id.applys_state)).setText(
                apply.state > 0 && apply.state < states.length ? states[apply.state] : states[0]);
        return convertView;
    }
}
