/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): a started service that is
 * not bound; init() runs once when it is created.
 */
package com.jess.arms.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class BaseService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /** Sets the service up, e.g. takes what it needs from the app component. */
    public abstract void init();
}
