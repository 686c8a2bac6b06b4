/*
 * Shows a full-screen splash image, posts a one-second delayed task on a Handler, and, when a
 * stored user exists, logs in again in the background before also requesting version information.
 * Login replies go to one listener object built with this activity, and the version check gets its
 * own listener built the same way. Those helpers and the delayed task all receive this activity,
 * so its package-visible fields are state they can read and set. onDestroy removes the pending
 * task so it cannot run after the screen is gone.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.bean.User;
import com.lorvoto.txhui.bean.VersionBiz;
import com.lorvoto.txhui.request.ApiRequest;
import com.lorvoto.txhui.session.SessionManager;
import com.quanenix.lib.http.listener.ResponseListener;
import com.quanenix.lib.utils.UpdateManager;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SplashActivity extends BaseAnalyticActivity {
    /**
     * Not assigned in this class; left package-visible so helpers constructed with this activity
     * can set it.
     */
    User currentUser;
    UpdateManager.Version updateInfo;
    /**
     * Starts at 3 and is not changed in this class.
     */
    int countdownSeconds = 3;
    Handler timerHandler;
    /**
     * The same instance is posted in initData and removed in onDestroy; removeCallbacks matches by
     * identity, so both calls must use this one field.
     */
    Runnable jumpTask = new SplashJumpTask(this);
    private ResponseListener loginListener = new SplashLoginListener(this);

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_image);
    }


    @Override
    public final void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage("drawable://" + R.mipmap.splash_picture, imageView);
    }

    @Override
    public final void initData() {
        User user = SessionManager.getInstance().getUser();
        timerHandler = new Handler();
        // Posted before any login starts, so the delay runs whether or not a user is stored and
        // whatever the login reply is.
        timerHandler.postDelayed(jumpTask, 1000);
        if (user != null) {
            // Log in again with the stored session before leaving the splash screen
            int loginType = SessionManager.getInstance().getLoginType();
            // A stored type of -1 selects account-and-password login; any other value is passed to
            // loginByToken along with the stored token.
            if (loginType == -1) {
                String account = SessionManager.getInstance().getAccount();
                String pwd = SessionManager.getInstance().getPassword();
                ApiRequest request = new ApiRequest();
                request.setListener(loginListener);
                request.login(account, pwd);
            } else {
                // Despite its name, this variable holds the stored token.
                String account = SessionManager.getInstance().getToken();
                ApiRequest request = new ApiRequest();
                request.setListener(loginListener);
                request.loginByToken(account, loginType, null, null);
            }
        }
        // Runs on every launch, logged in or not.
        VersionBiz versionBiz = new VersionBiz();
        versionBiz.setListener(new VersionCheckListener(this));
        versionBiz.getVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageLoader.getInstance().clearMemoryCache();
        // Null only if initData never ran.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(jumpTask);
        }
    }

}
