/*
 * Menu overlay that chooses between the quick and the senior notice release screens. It opens
 * ReleaseQuickNoticeActivity or ReleaseSeniorNoticeActivity and stays open underneath. The back
 * key, the close button and the half-transparent backdrop each finish it without a transition
 * animation.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;

public class ReleaseNoticeActivity extends BaseAnalyticActivity implements View.OnClickListener {

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_release_notice);

    }

    @Override
    public final void initViews() {
        // Alpha 127 of 255 makes the backdrop about half transparent.
        findViewById(R.id.menu_close).getBackground().setAlpha(127);
        findViewById(R.id.menu_close).setOnClickListener(this);
        findViewById(R.id.menu_quick).setOnClickListener(this);
        findViewById(R.id.menu_senior).setOnClickListener(this);
        findViewById(R.id.menu_close_button).setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and closes the menu; every other key returns false without reaching the
        // superclass handler.
        boolean t;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getHelper();
                t = true;
                break;
            default:
                t = false;
                break;
        }
        return t;
    }

    private void getHelper(){
        finish();
        // Passing 0, 0 suppresses the exit animation.
        overridePendingTransition(0,0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.menu_close:
            case R.id.menu_close_button:
                getHelper();
                break;
            case R.id.menu_quick:
                openActivity(ReleaseQuickNoticeActivity.class);
                break;
            case R.id.menu_senior:
                openActivity(ReleaseSeniorNoticeActivity.class);
                break;
        }
    }
}
