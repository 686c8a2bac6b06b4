/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): builds the OkHttp client
 * (which the app's configuration may adjust) and the Retrofit over it, with the Gson converter and
 * the RxJava 2 call adapter.
 */
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientModule {
    private static final int TIME_OUT = 10;

    private ClientModule() {
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public static OkHttpClient provideClient(Context context, OkhttpConfiguration configuration) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS);
        if (configuration != null) {
            configuration.configOkhttp(context, builder);
        }
        return builder.build();
    }

    public static Retrofit provideRetrofit(OkHttpClient client, HttpUrl baseUrl, Gson gson) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }
}
