/*
 * The FragmentActivity form of the base activity. It calls initContentView, initViews and initData
 * from onCreate, and creates its ActivityDelegate on first use. The delegate is set up after each
 * setContentView overload, resumed or paused only through notifyResume and notifyPause, and
 * destroyed in onDestroy. Here openActivity takes only a target class and starts it with no
 * extras.
 */
package com.quanenix.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragmentActivity extends FragmentActivity implements ResultCallback {
    private Intent intent = null;
    
    private ActivityDelegate helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getClass().getSimpleName();
        initContentView(savedInstanceState);
        initViews();
        initData();
    }

    /** Sets the content view; runs first, from onCreate. */
    protected abstract void initContentView(Bundle savedInstanceState);

    /** Finds and sets up the views; runs after initContentView. */
    protected abstract void initViews();

    /** Starts loading what the screen shows; runs after initViews. */
    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        getHelper().setup();
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        getHelper().setup();
    }
    
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        getHelper().setup();
    }
    
    public final void notifyResume() {
        getHelper().resume();
    }
    
    public final void notifyPause() {
        getHelper().pause();
    }
    
    @Override
    public void onResult(int resultCode, Bundle data) {
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; if no delegate existed yet, one is created just to be
        // destroyed.
        getHelper().destroy();
    }
    
    public final void openActivity(Class<?> clzz) {
        // The built intent stays in the field until the next openActivity call replaces it.
        intent = new Intent(this, clzz);
        startActivity(intent);
    }

    public void actionFinish(View view) {
        // The View parameter suits use as an android:onClick handler in layouts.
        this.finish();
    }
    
    private ActivityDelegate getHelper() {
        if (helper == null) {
            helper = new ActivityDelegate(this, this);
        }
        return helper;
    }
}
