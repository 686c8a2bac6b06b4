/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): an Application that hands
 * the framework's start-up to AppDelegate and gives out the AppComponent it builds.
 */
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;

public class BaseApplication extends Application implements App {
    private AppDelegate mAppDelegate;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mAppDelegate = new AppDelegate(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppDelegate.onCreate(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate(this);
    }

    /** The application-wide component; available once onCreate has run. */
    @Override
    public AppComponent getAppComponent() {
        return Preconditions.checkNotNull(mAppDelegate.getAppComponent());
    }
}
