/*
 * The AppCompatActivity form of the same base. It runs the same init order, and keeps an
 * ActivityDelegate created on first use, set up after setContentView, resumed or paused on
 * request, and destroyed in onDestroy. When toolbar is set, setupToolbar makes it the support
 * action bar and hands its navigation button a NavigationClickListener for this activity. The two
 * setContentView overloads with one argument run setupToolbar before the delegate's setup. The
 * overload that takes layout params sets up the delegate without the toolbar step.
 */
package com.quanenix.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements ResultCallback {
    private Intent intent = null;
    
    private ActivityDelegate helper;
    
    private Toolbar toolbar;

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
        setupToolbar();
        getHelper().setup();
    }
    
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
        getHelper().setup();
    }
    
    private void setupToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // getHelper may create a delegate here only to destroy it.
        getHelper().destroy();
    }
    
    private ActivityDelegate getHelper() {
        if (helper == null) {
            helper = new ActivityDelegate(this, this);
        }
        return helper;
    }
}
