/*
 * Hosts two login tabs, account login and verification-code login, as fragments in one container,
 * with an indicator image slid under the active tab. showFragment adds each fragment on first use
 * and later only hides and shows them, so a tab keeps its state across switches. A resetLogin
 * flag, set only through launch, shows the back button and makes getHelper just close instead of
 * opening MainActivity. Activity results from the social login platforms are passed on to the
 * account fragment's SocialLogin handler.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.activity.fragment.LoginAccountFragment;
import com.lorvoto.txhui.activity.fragment.LoginVerificationFragment;
import com.lorvoto.txhui.base.BaseAnalyticFragmentActivity;
import com.nineoldandroids.view.ViewHelper;
import com.quanenix.lib.utils.ScreenUtils;
import com.quanenix.social.SocialLogin;
import com.quanenix.social.platform.QQLogin;
import com.quanenix.social.platform.SinaLogin;

public class LoginActivity extends BaseAnalyticFragmentActivity implements View.OnClickListener {
	/**
	 * Stays false when the activity is started other than through launch; the back button is then
	 * hidden.
	 */
	private boolean resetLogin = false;
	private LoginAccountFragment accountFragment;
	private LoginVerificationFragment verificationFragment;
	private Fragment currentFragment;
	private ImageView tabIndicator;
	private ImageButton backButton;

	public static void launch(Activity activity) {
		Intent intent = new Intent(activity, LoginActivity.class);

		Bundle bundle = new Bundle();
		bundle.putBoolean("extra:resetLogin", true);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public final void initContentView(Bundle bundle) {
		setContentView(R.layout.activity_login_tabs);
	}

	@Override
	public final void initViews() {
		this.backButton = ((ImageButton) findViewById(R.id.backBtn));
		this.backButton.setOnClickListener(this);
		this.tabIndicator = ((ImageView) findViewById(R.id.tabIndicator));
		findViewById(R.id.accountBtn).setOnClickListener(this);
		findViewById(R.id.sendCodeBtn).setOnClickListener(this);
	}

	@Override
	public final void initData() {
		Bundle localBundle = getIntent().getExtras();
		if (localBundle != null) {
			this.resetLogin = localBundle.getBoolean("extra:resetLogin", false);
		}
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		this.backButton.setVisibility(this.resetLogin ? View.VISIBLE : View.INVISIBLE);
		showFragment(1);
	}

	private void showFragment(int paramInt) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Hides whichever tab was showing before; on the first call nothing is current yet.
		if (this.currentFragment != null)
			ft.hide(this.currentFragment);
		switch (paramInt) {
			case 1:
				if (this.accountFragment == null) {
					this.accountFragment = new LoginAccountFragment();
					ft.add(R.id.fragment, this.accountFragment);
				}
				this.currentFragment = this.accountFragment;
				// Centres the indicator in the left half with integer arithmetic, e.g. screen
				// width 1080 and indicator width 100 give (540 - 100) / 2 = 220.
				ViewHelper.setTranslationX(this.tabIndicator, (ScreenUtils.getInstance(this).getScreenWidth() / 2 - this.tabIndicator.getWidth()) / 2);
				break;
			case 2:
				if (this.verificationFragment == null) {
					this.verificationFragment = new LoginVerificationFragment();
					ft.add(R.id.fragment, this.verificationFragment);
				}
				this.currentFragment = this.verificationFragment;
				// The same centring shifted by half the screen, e.g. 220 + 540 = 760 with the
				// numbers above.
				ViewHelper.setTranslationX(this.tabIndicator, (ScreenUtils.getInstance(this).getScreenWidth() / 2 - this.tabIndicator.getWidth()) / 2 + ScreenUtils.getInstance(this).getScreenWidth() / 2);
				break;
		}

		// Hide, add and show go out in one commit, so a newly added fragment and the old one
		// switch together.
		ft.show(this.currentFragment);
		ft.commit();
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
			case R.id.backBtn:
				finish();

				break;
			case R.id.accountBtn:
				showFragment(1);
				break;
			case R.id.sendCodeBtn:
				showFragment(2);
				break;
			default:
				return;
		}
	}

	/**
	 * Closes the screen after login: a re-login started through launch returns to the previous
	 * screen, any other start opens MainActivity first.
	 */
	public final void getHelper() {
		if (this.resetLogin) {
			finish();

		} else {
			openActivity(MainActivity.class);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while the account tab is showing, since that fragment owns
		// the SocialLogin.
		if (this.currentFragment == this.accountFragment) {
			SocialLogin oauth = this.accountFragment.getSocialLogin();
			// The platform value selects the cast: 2 is handled as SinaLogin, 3 as QQLogin, and
			// other values are ignored.
			switch (SocialLogin.getPlatform()) {
				case 2: {
					SinaLogin sinaOAuth = (SinaLogin) oauth;
					// The callback is skipped when the Sina handler is null.
					if (sinaOAuth.getAuthHandler() != null) {
						sinaOAuth.getAuthHandler().authorizeCallBack(requestCode, resultCode, data);
					}
					break;
				}
				case 3: {
					// request code of the QQ login result
					if (requestCode == 11101) {
						QQLogin qqOAuth = (QQLogin) oauth;
						com.tencent.tauth.IUiListener listener = qqOAuth.getUiListener();
						// Logs whether the data and listener are null, then hands the result to
						// the QQ listener manager for delivery.
						com.tencent.open.log.SLog.i("openSDK_LOG.Tencent", "handleResultData() data = null ? " + (data == null) + ", listener = null ? " + (listener == null));
						com.tencent.connect.common.UIListenerManager listenerManager = com.tencent.connect.common.UIListenerManager.getInstance();
						listenerManager.handleDataToListener(data, listener);
					}
				}
			}
		}
	}
}
