/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): the settings the app's
 * ConfigModule gives the framework: the API base URL, how images load, who hears request errors and
 * how OkHttp and Gson are set up.
 */
package com.jess.arms.di.module;

import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.utils.Preconditions;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;
import okhttp3.HttpUrl;

public final class GlobalConfigModule {
    private final HttpUrl mApiUrl;
    private final BaseImageLoaderStrategy<?> mLoaderStrategy;
    private final ResponseErrorListener mErrorListener;
    private final ClientModule.OkhttpConfiguration mOkhttpConfiguration;
    private final AppModule.GsonConfiguration mGsonConfiguration;

    private GlobalConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mLoaderStrategy = builder.loaderStrategy;
        this.mErrorListener = builder.errorListener;
        this.mOkhttpConfiguration = builder.okhttpConfiguration;
        this.mGsonConfiguration = builder.gsonConfiguration;
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The base URL of the API; the configuration must set one. */
    public HttpUrl provideBaseUrl() {
        // With no base URL this stub throws, whereas MVPArms falls back to a built-in default
        // address.
        if (mApiUrl == null) {
            throw new IllegalStateException("No base URL: the ConfigModule must call baseurl(..)");
        }
        return mApiUrl;
    }

    public BaseImageLoaderStrategy<?> provideImageLoaderStrategy() {
        return mLoaderStrategy;
    }

    /** The configuration's listener; without one, request errors go unreported. */
    public ResponseErrorListener provideResponseErrorListener() {
        return mErrorListener == null ? (context, t) -> { } : mErrorListener;
    }

    public ClientModule.OkhttpConfiguration provideOkhttpConfiguration() {
        return mOkhttpConfiguration;
    }

    public AppModule.GsonConfiguration provideGsonConfiguration() {
        return mGsonConfiguration;
    }

    /**
     * Only five options exist here; MVPArms' builder also takes interceptors, a global HTTP
     * handler, a cache directory and further configurations.
     */
    public static final class Builder {
        private HttpUrl apiUrl;
        private BaseImageLoaderStrategy<?> loaderStrategy;
        private ResponseErrorListener errorListener;
        private ClientModule.OkhttpConfiguration okhttpConfiguration;
        private AppModule.GsonConfiguration gsonConfiguration;

        private Builder() {
        }

        public Builder baseurl(String baseUrl) {
            HttpUrl url = HttpUrl.parse(Preconditions.checkNotNull(baseUrl));
            if (url == null) {
                throw new IllegalArgumentException("Not an http(s) URL: " + baseUrl);
            }
            this.apiUrl = url;
            return this;
        }

        public Builder imageLoaderStrategy(BaseImageLoaderStrategy<?> loaderStrategy) {
            this.loaderStrategy = loaderStrategy;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttpConfiguration) {
            this.okhttpConfiguration = okhttpConfiguration;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gsonConfiguration) {
            this.gsonConfiguration = gsonConfiguration;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
