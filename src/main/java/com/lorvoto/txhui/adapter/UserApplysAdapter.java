package com.lorvoto.txhui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.bean.UserApplys;
import com.lorvoto.txhui.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The user's sign-ups of their children for notices: the child's portrait and name, the notice's
 * title and the state of the application (the codes the notice's publisher sets: 1 agreed,
 * 2 waiting, 3 refused, else not yet handled). A tap on a row is the list's own item click.
 */
public class UserApplysAdapter extends ListRowAdapter<UserApplys> {

    public UserApplysAdapter(Context context) {
        super(context, R.layout.item_user_applys);
    }

    @Override
    protected void bindRow(View row, UserApplys apply, int position) {
        ImageLoader.getInstance().displayImage(apply.portrait, (ImageView) row.findViewById(R.id.applys_portrait),
                ImageOptions.getAvatarOptions());
        ((TextView) row.findViewById(R.id.applys_name)).setText(
                TextUtils.isEmpty(apply.stagename) ? apply.name : apply.stagename);
        ((TextView) row.findViewById(R.id.applys_title)).setText(apply.title);
        String[] states = context.getResources().getStringArray(R.array.adp3_apply_states);
        ((TextView) row.findViewById(R.id.applys_state)).setText(
                apply.state > 0 && apply.state < states.length ? states[apply.state] : states[0]);
    }
}
