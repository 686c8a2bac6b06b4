/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the app's configuration,
 * named in the manifest by <meta-data android:name="<class>" android:value="ConfigModule"/>.
 */
package com.jess.arms.integration;

import android.content.Context;

import com.jess.arms.di.module.GlobalConfigModule;

public interface ConfigModule {
    /** Sets the framework's options: base URL, image loading, error listener, OkHttp. */
    void applyOptions(Context context, GlobalConfigModule.Builder builder);
}
