/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): keeps the stack of open
 * activities (fed by the activity lifecycle callbacks), starts activities and closes them by class.
 */
package com.jess.arms.integration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AppManager {
    private static volatile AppManager sAppManager;

    private final List<Activity> mActivityList = new ArrayList<>();
    private Application mApplication;
    private Activity mCurrentActivity;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (sAppManager == null) {
            synchronized (AppManager.class) {
                if (sAppManager == null) {
                    sAppManager = new AppManager();
                }
            }
        }
        return sAppManager;
    }

    /** Gives the application, used to start activities when no activity is open. */
    public AppManager init(Application application) {
        this.mApplication = application;
        return this;
    }

    public synchronized void addActivity(Activity activity) {
        if (!mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        mActivityList.remove(activity);
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
        }
    }

    /** The activity in front (set when one resumes, cleared when it stops). */
    public synchronized void setCurrentActivity(Activity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    public synchronized Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /** The current activity, else the last one opened, else null. */
    public synchronized Activity getTopActivity() {
        if (mCurrentActivity != null) {
            return mCurrentActivity;
        }
        return mActivityList.isEmpty() ? null : mActivityList.get(mActivityList.size() - 1);
    }

    /** Starts from the top activity, or from the application in a new task when none is open. */
    public void startActivity(Intent intent) {
        Activity top = getTopActivity();
        if (top != null) {
            top.startActivity(intent);
            return;
        }
        if (mApplication == null) {
            throw new IllegalStateException("AppManager has no activity and no application to start " + intent);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mApplication.startActivity(intent);
    }

    public void startActivity(Class<?> activityClass) {
        Context context = getTopActivity();
        if (context == null) {
            context = mApplication;
        }
        if (context == null) {
            throw new IllegalStateException("AppManager has no activity and no application to start " + activityClass);
        }
        startActivity(new Intent(context, activityClass));
    }

    /** Finishes every open activity of exactly this class. */
    public synchronized void killActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass().equals(activityClass)) {
                mActivityList.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes every open activity but those of the given classes (all of them when none given). */
    public synchronized void killAll(Class<?>... excludeActivityClasses) {
        List<Class<?>> excluded = Arrays.asList(excludeActivityClasses);
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (!excluded.contains(activity.getClass())) {
                mActivityList.remove(activity);
                activity.finish();
            }
        }
    }
}
