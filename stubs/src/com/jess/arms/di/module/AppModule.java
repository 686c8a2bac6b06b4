/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the hook through which the
 * app's ConfigModule sets up the application's Gson (date format and the like).
 */
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.GsonBuilder;

public final class AppModule {

    private AppModule() {
    }

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }
}
