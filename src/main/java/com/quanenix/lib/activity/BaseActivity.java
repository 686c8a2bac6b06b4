/*
 * A base activity that opens other activities and ties an ActivityDelegate to the activity's life.
 * getHelper creates the delegate on first use. The delegate is set up after each setContentView
 * call, resumed or paused only when a subclass calls notifyResume or notifyPause, and destroyed in
 * onDestroy. onResult is an empty default for ResultCallback.
 */
package com.quanenix.lib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

/**
 * Subclasses supply initContentView, initViews and initData, which run once in that order from
 * onCreate after super.onCreate.
 */
public abstract class BaseActivity extends Activity implements ResultCallback {
    /**
     * Holds the last Intent built by an open call; each call replaces it.
     */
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
        // setup runs after the layout is in place, and again on every setContentView call.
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
        // If no delegate exists yet, getHelper creates one here only for it to be destroyed.
        getHelper().destroy();
    }
    
    public final void openActivity(Class<?> clzz) {
        startIntent(this, clzz, null);
    }

    public final void openActivity(Class<?> clzz, Bundle args) {
        startIntent(this, clzz, args);
    }

    private void startIntent(Context context, Class<?> clzz, Bundle args) {
        intent = new Intent(context, clzz);
        // With null args, the intent carries no extras.
        if (args != null) {
            intent.putExtras(args);
        }
        context.startActivity(intent);
    }

    public final void openActivityForResult(Class<?> clzz, Bundle args, int requestCode) {
        intent = new Intent(this, clzz);
        intent.putExtras(args);
        startActivityForResult(intent, requestCode);
    }

    /**
     * The View parameter matches the signature android:onClick expects in layouts.
     */
    public void actionFinish(View view) {
        this.finish();
    }

    /** Hides the loading indicator that requests made for this screen show. */
    public final void hideLoading() {
        getHelper().hideLoading();
    }

    private ActivityDelegate getHelper() {
        if (helper == null) {
            // Created lazily so that the setContentView calls inside initContentView find it
            // during onCreate.
            helper = new ActivityDelegate(this, this);
        }
        return helper;
    }
}
