/*
 * Fills the settings page from App's current user: a verification label, and a logout button shown
 * only while logged in. It also starts a version check whose reply decides whether the update
 * entry appears. initData sends the check and then calls getHelper, and onResult with action 3
 * calls getHelper again to refresh both views. Taps on profile editing or certification send a
 * logged-out user to the login screen with a toast, and logging out asks for confirmation first.
 */
package com.lorvoto.txhui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.app.App;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.bean.VersionBiz;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.http.model.Request;
import com.quanenix.lib.http.model.Response;
import com.quanenix.lib.utils.FileUtils;
import com.quanenix.lib.utils.ToastUtils;
import com.quanenix.lib.utils.UpdateManager;
import com.quanenix.lib.utils.UpdateManager.Version;

import java.io.File;

/**
 * 
 * @ClassName: SettingsActivity 
 * @Description: 设置页面
 *
 */
public class SettingsActivity extends BaseAnalyticActivity implements View.OnClickListener, ResponseListener {
	
	private TextView verifyStatus;
	private TextView versionText;
	private Button logoutButton;
	/**
	 * Set only by a successful version reply; the update tap does nothing while it is null.
	 */
	private Version latestVersion;
	
	@Override
	public final void initContentView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_settings);
	}
	@Override
	public final void initViews() {
		verifyStatus = (TextView) findViewById(R.id.qualification);
		// The label starts hidden and is only shown by getHelper for verify values 1 and 2.
		verifyStatus.setVisibility(View.INVISIBLE);
		
		logoutButton = (Button) findViewById(R.id.logoutBtn);
		logoutButton.setOnClickListener(this);
		
		versionText = (TextView) findViewById(R.id.updateVersion);
		versionText.setOnClickListener(this);
		// The version entry stays empty and hidden until onResponse finds a newer version.
		versionText.setText(null);
		versionText.setVisibility(View.INVISIBLE);
		
		findViewById(R.id.edit_profile_settings).setOnClickListener(this);
		findViewById(R.id.qualification_cert).setOnClickListener(this);
		findViewById(R.id.clearImageCache).setOnClickListener(this);
		findViewById(R.id.feedback).setOnClickListener(this);
		findViewById(R.id.about).setOnClickListener(this);
	}
	@Override
	public final void initData() {
		VersionBiz vCheck = new VersionBiz();
		vCheck.setListener(this);
		vCheck.getVersion();
		
		getHelper();
	}
	
	/**
	 * Maps user.verify to the label: 1 shows "等待审核", 2 shows "已认证", and any other value hides it.
	 * With no user object the label keeps its current state, but the logout button is still
	 * updated.
	 */
	private void getHelper() {
		// 获取我的用户
		User user = App.getInstance().getUser();
		if (user != null) {
			switch (user.verify) {
				case 1:
					// 等待审核
					verifyStatus.setVisibility(View.VISIBLE);
					verifyStatus.setText("等待审核");
					break;
				case 2:
					// 已认证
					verifyStatus.setVisibility(View.VISIBLE);
					verifyStatus.setText("已认证");
					break;
				default:
					verifyStatus.setVisibility(View.INVISIBLE);
					break;
				}
		}
		
		// 设置注销显示
		logoutButton.setVisibility(App.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
	}
	
	@Override
	public final void onResult(int action, Bundle extras) {
		// The base class handles the result first; only action 3 is acted on here.
		super.onResult(action, extras);
		
		switch (action) {
		case 3:
			getHelper();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.edit_profile_settings:
			if (App.getInstance().isLoggedIn()) {						
				openActivity(EditProfileActivity.class);
			} else {
				ToastUtils.show(this, R.string.not_login);
				LoginActivity.launch(this);
			}
			break;
		case R.id.qualification_cert:
			if (!App.getInstance().isLoggedIn()) {
				ToastUtils.show(this, R.string.not_login);
				LoginActivity.launch(this);
			} else {
				User user = App.getInstance().getUser();
				if (user != null) {
					// Only users whose verify value is neither 1 nor 2 reach the certification
					// form; for 1 or 2 the tap has no effect.
					if (user.verify != 1 && user.verify != 2) {
						openActivity(QualificationCertificationActivity.class);
					}
				}
			}
			break;
		case R.id.clearImageCache:
			// 清理缓存
			String path = App.getInstance().getImageCachePath();
			// Deletes whatever sits at the image cache path, then shows the success message.
			FileUtils.deleteFile(new File(path));
			ToastUtils.show(this, R.string.clearImageCacheSuc);
			break;
		case R.id.feedback:
			openActivity(FeedbackActivity.class); // 打开意见反馈
			break;
		case R.id.about:
			openActivity(AboutActivity.class);
			break;
		case R.id.updateVersion:
			if (latestVersion != null) {
				// A new UpdateManager is built from the stored version, and the update starts only
				// if hasNewVersion reports one.
				UpdateManager um = new UpdateManager<Version>(this, latestVersion);
				if (um.hasNewVersion()) {
					um.startUpdate();
				}
			}
			
			break;
		case R.id.logoutBtn:
			// Cancel has no listener, so it only closes the dialog; App.logout runs only on OK.
			new AlertDialog.Builder(SettingsActivity.this).setMessage(R.string.confirm_logout).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 注销登录
					App.getInstance().logout();
				}
			}).show();
			break;
		default:
			break;
		}
	}
	@Override
	public final void onResponse(Request req, Response paramResponse) {
		// A failed reply only shows its message. A successful reply is used only when its data is
		// a Version.
		if (paramResponse.isFailed()) {
			ToastUtils.show(this, paramResponse.message);
		}
		
		if (paramResponse.isSuccess() && paramResponse.data instanceof Version) {
			latestVersion = (Version) paramResponse.data;
			UpdateManager<Version> um = new UpdateManager<Version>(this, latestVersion);
			// The entry is shown only when the reply is newer, with its text built from the
			// version_desc format and versionCode.
			if (um.hasNewVersion()) {
				versionText.setVisibility(View.VISIBLE);
				versionText.setText(String.format(getString(R.string.version_desc), latestVersion.versionCode));
			}
		}
	}
}
