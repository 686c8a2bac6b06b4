/*
 * Builds the "me" screen: it inflates a layout, routes six menu rows and the avatar to one click
 * handler, and fills the avatar, nickname, mobile, email and verification icon from the user held
 * by App. initData fills these views once, and onResult fills them again when event 3 arrives.
 * Five of the seven click targets first check login; when logged out they show a toast and open
 * the login screen instead of their target. The settings and change-password rows open their
 * screens without that check.
 */
package com.lorvoto.txhui.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.EditProfileActivity;
import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.activity.MeAccountActivity;
import com.lorvoto.txhui.activity.MeFavActivity;
import com.lorvoto.txhui.activity.ModifyPasswordActivity;
import com.lorvoto.txhui.activity.NoticeManagerActivity;
import com.lorvoto.txhui.activity.PaycheckActivity;
import com.lorvoto.txhui.activity.SettingsActivity;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.utils.ToastUtils;

public class MePartyFragment extends BaseAnalyticFragment implements View.OnClickListener{

    /**
     * View references set in initViews; refreshUserInfo writes into them, so initViews has to run
     * before any refresh.
     */
    private CircularImage avatar;
    private TextView nicknameView;
    private TextView mobileView;
    private ImageView verifyIcon;
    private TextView emailView;

    @Override
    public final View createContentView(LayoutInflater inflater,
                                        ViewGroup container) {
        // Passing false returns the inflated root without adding it to the container, leaving
        // attachment to the fragment machinery.
        return inflater.inflate(R.layout.fragment_me_main,
                container, false);
    }

    @Override
    public final void initViews() {

        // Every row uses this fragment as its listener; onClick tells them apart by view id.
        findView(R.id.msg_checkpay).setOnClickListener(this);
        findView(R.id.setting_item).setOnClickListener(this);
        findView(R.id.me_collect).setOnClickListener(this);
        findView(R.id.modifypwd_item).setOnClickListener(this);
        findView(R.id.mypay_item).setOnClickListener(this);
        findView(R.id.notice_item).setOnClickListener(this);

        // The avatar is clickable too: it opens profile editing when logged in, otherwise the
        // login screen.
        avatar = (CircularImage) findView(R.id.avatar);
        avatar.setOnClickListener(this);
        nicknameView = (TextView) findView(R.id.nickname);

        verifyIcon = (ImageView) findView(R.id.verify_icon);

        mobileView = (TextView) findView(R.id.mobile);
        emailView = (TextView) findView(R.id.email);

    }

    @Override
    public final void initData() {
        refreshUserInfo();
    }

    /**
     * 更新用户信息
     */
    private void refreshUserInfo() {
        // With no user stored, the method returns early and every view keeps whatever it already
        // shows.
        User user = App.getInstance().getUser();
        if (user == null) {
            return;
        }
        ImageLoader.getInstance().displayImage(user.portrait, avatar, ImageOptions.getDefault());
        // verify 0 selects the certified icon and 1 the unverified one; any other value leaves the
        // icon unchanged.
        switch (user.verify) {
            case 0: {
                this.verifyIcon.setImageResource(R.drawable.icon_verified_certified);
                break;
            }
            case 1: {
                this.verifyIcon.setImageResource(R.drawable.icon_verified_unverify);
                break;
            }
        }
        // The nickname falls back to the mobile number; if both are empty, the nickname view keeps
        // its earlier text.
        if (!TextUtils.isEmpty(user.nickname)) {
            nicknameView.setText(user.nickname);
        } else if (!TextUtils.isEmpty(user.mobile)) {
            nicknameView.setText(user.mobile);
        }
        mobileView.setText(user.mobile);
        // The email row is hidden when the email is empty, but its text is still assigned so it
        // stays in step with the user.
        emailView.setVisibility(TextUtils.isEmpty(user.email) ? View.GONE : View.VISIBLE);
        emailView.setText(user.email);

    }

    @Override
    public final void onResult(int event, Bundle args) {
        super.onResult(event, args);
        // Only event 3 makes this fragment re-read the user; every other event goes no further
        // than the super call.
        switch (event) {
            default: {
                break;
            }
            case 3: {
                refreshUserInfo();
                break;
            }
        }
    }

    @Override
    public void onClick(View v){
        // Clicks that arrive after the fragment is detached are dropped, because getActivity would
        // have no host to launch from.
        if(!isAdded())
            return;
        switch (v.getId()){
            case R.id.me_collect:{
                // The login gate is the same in every guarded branch: toast, open login, then
                // return before the target screen opens.
                if (!App.getInstance().isLoggedIn()) {
                    ToastUtils.show(getActivity(), R.string.login_required_notice);
                    LoginActivity.launch(getActivity());
                    return;
                }
                openActivity(MeFavActivity.class);
                break;
            }
            // Settings and password change open without a login check.
            case R.id.setting_item:{
                openActivity(SettingsActivity.class);
                break;
            }
            case R.id.modifypwd_item:{
                openActivity(ModifyPasswordActivity.class);
                break;
            }
            // The avatar branch uses if/else instead of an early return; the effect matches the
            // other guarded rows.
            case R.id.avatar:{
                if (!App.getInstance().isLoggedIn()) {
                    ToastUtils.show(getActivity(), R.string.login_required_notice);
                    LoginActivity.launch(getActivity());
                } else {
                    openActivity(EditProfileActivity.class);
                }
                break;
            }
            case R.id.mypay_item:{

                if (!App.getInstance().isLoggedIn()) {
                    ToastUtils.show(getActivity(), R.string.login_required_notice);
                    LoginActivity.launch(getActivity());
                    return;
                }
                openActivity(MeAccountActivity.class);
                break;
            }
            case R.id.msg_checkpay:{
                if (!App.getInstance().isLoggedIn()) {
                    ToastUtils.show(getActivity(), R.string.login_required_notice);
                    LoginActivity.launch(getActivity());
                    return;
                }
                openActivity(PaycheckActivity.class);
                break;
            }
            case R.id.notice_item:{
                if (!App.getInstance().isLoggedIn()) {
                    ToastUtils.show(getActivity(), R.string.login_required_notice);
                    LoginActivity.launch(getActivity());
                    return;
                }
                openActivity(NoticeManagerActivity.class);
                break;
            }
        }
    }

}
