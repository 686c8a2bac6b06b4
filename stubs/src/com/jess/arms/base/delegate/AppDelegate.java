/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): what the Application does
 * for the framework: reads the ConfigModules named in the manifest, builds the GlobalConfigModule
 * and the AppComponent from them, and registers the activity lifecycle callbacks.
 */
package com.jess.arms.base.delegate;

import android.app.Application;
import android.content.Context;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.component.AppComponentImpl;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.integration.ActivityLifecycle;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.integration.ManifestParser;

import java.util.List;

public class AppDelegate {
    private final List<ConfigModule> mModules;
    private Application mApplication;
    private AppComponent mAppComponent;
    private ActivityLifecycle mActivityLifecycle;

    public AppDelegate(Context context) {
        this.mModules = new ManifestParser(context).parse();
    }

    public void onCreate(Application application) {
        this.mApplication = application;
        GlobalConfigModule.Builder builder = GlobalConfigModule.builder();
        for (ConfigModule module : mModules) {
            module.applyOptions(application, builder);
        }
        mAppComponent = new AppComponentImpl(application, builder.build());
        mActivityLifecycle = new ActivityLifecycle(mAppComponent.appManager());
        application.registerActivityLifecycleCallbacks(mActivityLifecycle);
    }

    public void onTerminate(Application application) {
        if (mActivityLifecycle != null) {
            mApplication.unregisterActivityLifecycleCallbacks(mActivityLifecycle);
        }
        mActivityLifecycle = null;
        mAppComponent = null;
        mApplication = null;
    }

    /** The component built in onCreate; null before it. */
    public AppComponent getAppComponent() {
        return mAppComponent;
    }
}
