/*
 * Builds the "me" tab from the User held by App, showing one of two layouts inflated lazily from
 * view stubs. Type 0 gets the personal layout, which is also used when no user is stored, and type
 * 1 gets the enterprise layout. refreshUser picks the layout, hides the other, and fills the
 * avatar, verification badge and name; it runs from initData and again when onResult receives
 * request code 3. The shared avatarView, nicknameView and verifyIcon fields point at whichever
 * layout was filled last. onClick maps each row to an activity and sends logged-out users to login
 * for most rows.
 */
package com.lorvoto.txhui.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.EditProfileActivity;
import com.lorvoto.txhui.activity.LoginActivity;
import com.lorvoto.txhui.activity.MeAccountActivity;
import com.lorvoto.txhui.activity.MeAnnounceActivity;
import com.lorvoto.txhui.activity.MeBadyActivity;
import com.lorvoto.txhui.activity.MeFavActivity;
import com.lorvoto.txhui.activity.MemberActivity;
import com.lorvoto.txhui.activity.ModifyPasswordActivity;
import com.lorvoto.txhui.activity.NoticeManagerActivity;
import com.lorvoto.txhui.activity.PaycheckActivity;
import com.lorvoto.txhui.activity.QualificationCertificationActivity;
import com.lorvoto.txhui.activity.SettingsActivity;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticFragment;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.util.ImageOptions;
import com.lorvoto.txhui.widget.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.utils.ToastUtils;

public class MeFragment extends BaseAnalyticFragment implements View.OnClickListener {

    private CircularImage avatarView;
    private TextView nicknameView;
    private TextView mobileView;
    private TextView emailView;
    /**
     * Each stub is inflated at most once; after that the matching layout field is non-null and is
     * shown or hidden instead.
     */
    private ViewStub userStub;
    private ViewStub enterpriseStub;
    private View userLayout;
    private View enterpriseLayout;
    /**
     * The same badge field serves both layouts and is re-pointed on each refresh.
     */
    private ImageView verifyIcon;

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me_tab, container, false);
    }

    @Override
    public final void initViews() {
        userStub = (ViewStub) findView(R.id.user_content_stub);
        enterpriseStub = (ViewStub) findView(R.id.enterprise_content_stub);
    }

    @Override
    public final void initData() {
        refreshUser();
    }

    private void refreshUser() {
        // With no stored user, a blank type-0 user is used, so the personal layout appears with
        // empty fields.
        User user = App.getInstance().getUser();
        if (user == null) {
            user = new User();
            user.type = 0;
        }
        // A type other than 0 or 1 matches no case, so nothing is inflated, shown or changed.
        switch (user.type) {
            case 0:
                // ViewStub.inflate replaces the stub in its parent and fails on a second call, so
                // the null check guards it; click listeners are therefore attached only once.
                if (userLayout == null) {
                    userLayout = userStub.inflate();
                    userLayout.findViewById(R.id.birthday_layout).setOnClickListener(MeFragment.this);
                    userLayout.findViewById(R.id.password_layout).setOnClickListener(MeFragment.this);
                    userLayout.findViewById(R.id.settings_layout).setOnClickListener(MeFragment.this);
                    userLayout.findViewById(R.id.account_layout).setOnClickListener(MeFragment.this);
                    userLayout.findViewById(R.id.membership_layout).setOnClickListener(MeFragment.this);
                    userLayout.findViewById(R.id.favorint_layout).setOnClickListener(MeFragment.this);
                    userLayout.findViewById(R.id.promotion_layout).setOnClickListener(MeFragment.this);
                    // avatarView, nicknameView and verifyIcon are assigned here and again on each
                    // refresh, so they always point at the visible layout.
                    avatarView = (CircularImage) userLayout.findViewById(R.id.avatar_view);
                    avatarView.setOnClickListener(MeFragment.this);
                    nicknameView = (TextView) userLayout.findViewById(R.id.nickname_view);
                    verifyIcon = (ImageView) userLayout.findViewById(R.id.verify_icon);
                    verifyIcon.setOnClickListener(MeFragment.this);

                }

                avatarView = (CircularImage) userLayout.findViewById(R.id.avatar_view);
                nicknameView = (TextView) userLayout.findViewById(R.id.nickname_view);
                verifyIcon = (ImageView) userLayout.findViewById(R.id.verify_icon);
                // Hides the enterprise layout if an earlier refresh showed it, for example when
                // the stored user changed from type 1 to type 0.
                if (enterpriseLayout != null) {
                    enterpriseLayout.setVisibility(View.GONE);
                }
                userLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(user.portrait, avatarView, ImageOptions.getDefault());
                verifyIcon.setVisibility(View.VISIBLE);
                // Verify 0 or 1 shows the unverified badge and 2 the verified one. Any other value
                // makes the badge INVISIBLE, so its space is kept.
                switch (user.verify) {
                    case 0:
                    case 1:
                        verifyIcon.setImageResource(R.mipmap.ic_me_unverified);
                        break;
                    case 2:
                        verifyIcon.setImageResource(R.mipmap.ic_me_verified);
                        break;
                    default:
                        verifyIcon.setVisibility(View.INVISIBLE);
                        break;
                }

                // The nickname is preferred, then the mobile number. If both are empty the text is
                // cleared so a previous user's name does not remain.
                if (!TextUtils.isEmpty(user.nickname)) {
                    nicknameView.setText(user.nickname);
                } else if (!TextUtils.isEmpty(user.mobile)) {
                    nicknameView.setText(user.mobile);
                } else {
                    nicknameView.setText(null);
                }
                break;
            case 1:
                // Hides the personal layout so only the enterprise one is visible.
                if (userLayout != null) {
                    userLayout.setVisibility(View.GONE);
                }
                if (enterpriseLayout == null) {
                    enterpriseLayout = enterpriseStub.inflate();
                    // The enterprise layout has paycheck and notice rows instead of birthday,
                    // membership and promotion. It also has mobile and email views that exist only
                    // here.
                    enterpriseLayout.findViewById(R.id.paycheck_layout).setOnClickListener(MeFragment.this);
                    enterpriseLayout.findViewById(R.id.settings_layout).setOnClickListener(MeFragment.this);
                    enterpriseLayout.findViewById(R.id.favorint_layout).setOnClickListener(MeFragment.this);
                    enterpriseLayout.findViewById(R.id.password_layout).setOnClickListener(MeFragment.this);
                    enterpriseLayout.findViewById(R.id.account_layout).setOnClickListener(MeFragment.this);
                    enterpriseLayout.findViewById(R.id.notice_layout).setOnClickListener(MeFragment.this);
                    avatarView = (CircularImage) enterpriseLayout.findViewById(R.id.avatar_view);
                    avatarView.setOnClickListener(MeFragment.this);
                    nicknameView = (TextView) enterpriseLayout.findViewById(R.id.nickname_view);
                    verifyIcon = (ImageView) enterpriseLayout.findViewById(R.id.verify_icon);
                    verifyIcon.setOnClickListener(MeFragment.this);
                    mobileView = (TextView) enterpriseLayout.findViewById(R.id.mobile_view);
                    emailView = (TextView) enterpriseLayout.findViewById(R.id.email_view);
                }
                avatarView = (CircularImage) enterpriseLayout.findViewById(R.id.avatar_view);
                nicknameView = (TextView) enterpriseLayout.findViewById(R.id.nickname_view);
                verifyIcon = (ImageView) enterpriseLayout.findViewById(R.id.verify_icon);
                enterpriseLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(user.portrait, avatarView, ImageOptions.getDefault());
                // Unlike the personal branch, the badge's visibility is not set here, and any
                // other verify value leaves the badge's current image in place.
                switch (user.verify) {
                    case 0:
                    case 1:
                        verifyIcon.setImageResource(R.mipmap.ic_me_unverified);
                        break;
                    case 2:
                        verifyIcon.setImageResource(R.mipmap.ic_me_verified);
                        break;
                    default:
                        break;
                }

                // There is no final else, so when both nickname and mobile are empty the name view
                // keeps whatever text it already had.
                if (!TextUtils.isEmpty(user.nickname)) {
                    nicknameView.setText(user.nickname);
                } else if (!TextUtils.isEmpty(user.mobile)) {
                    nicknameView.setText(user.mobile);
                }

                // The mobile number is always written, and the email row is hidden when the email
                // is empty.
                mobileView.setText(user.mobile);
                emailView.setVisibility(TextUtils.isEmpty(user.email) ? View.GONE : View.VISIBLE);
                emailView.setText(user.email);

                break;
        }
    }

    @Override
    public final void onResult(int requestCode, Bundle data) {
        // Request code 3 re-reads the stored user and redraws the tab; other codes only reach the
        // base class.
        super.onResult(requestCode, data);
        switch (requestCode) {
            case 3:
                refreshUser();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (isAdded()) {
            // target stays null for an unrecognised view id, so the final check opens nothing.
            Class target = null;
            switch (v.getId()) {
                case R.id.avatar_view:
                    // Logged-out users get a toast and the login screen, and the method returns
                    // before any activity is opened. The settings and password rows skip this
                    // check.
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = EditProfileActivity.class;
                    break;
                case R.id.settings_layout:
                    target = SettingsActivity.class;
                    break;
                case R.id.verify_icon:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = QualificationCertificationActivity.class;
                    break;
                case R.id.account_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = MeAccountActivity.class;
                    break;
                case R.id.password_layout:
                    target = ModifyPasswordActivity.class;
                    break;
                case R.id.promotion_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = MeAnnounceActivity.class;
                    break;
                case R.id.birthday_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = MeBadyActivity.class;
                    break;
                case R.id.membership_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = MemberActivity.class;
                    break;
                case R.id.favorint_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = MeFavActivity.class;
                    break;
                case R.id.notice_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = NoticeManagerActivity.class;
                    break;
                case R.id.paycheck_layout:
                    if (!App.getInstance().isLoggedIn()) {
                        ToastUtils.showRes(getActivity(), R.string.me_login_first);
                        LoginActivity.launch(getActivity());
                        return;
                    }
                    target = PaycheckActivity.class;
                    break;
                default:
                    break;
            }
            // A single openActivity call serves every case that set a target.
            if (target != null) openActivity(target);
        }
    }
}
