/*
 * Stand-in for MVPArms' generated application component (com.jess.arms, not served by any registry
 * here; a plain class in place of Dagger's): builds the application-wide objects once from the
 * GlobalConfigModule and hands them out.
 */
package com.jess.arms.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.integration.RepositoryManager;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

public final class AppComponentImpl implements AppComponent {
    private final Application mApplication;
    private final AppManager mAppManager;
    private final Gson mGson;
    private final IRepositoryManager mRepositoryManager;
    private final RxErrorHandler mRxErrorHandler;
    private final ImageLoader mImageLoader;

    /**
     * Every object is built eagerly here, once, when the component is made; a Dagger component
     * with singleton scope creates each one on its first request instead.
     */
    public AppComponentImpl(Application application, GlobalConfigModule module) {
        this.mApplication = application;
        this.mAppManager = AppManager.getAppManager().init(application);
        GsonBuilder gsonBuilder = new GsonBuilder();
        if (module.provideGsonConfiguration() != null) {
            module.provideGsonConfiguration().configGson(application, gsonBuilder);
        }
        this.mGson = gsonBuilder.create();
        // The client only feeds Retrofit here, whereas MVPArms' component also hands it out
        // through okHttpClient().
        OkHttpClient client = ClientModule.provideClient(application, module.provideOkhttpConfiguration());
        this.mRepositoryManager = new RepositoryManager(
                ClientModule.provideRetrofit(client, module.provideBaseUrl(), mGson));
        this.mRxErrorHandler = RxErrorHandler.builder()
                .with(application)
                .responseErrorListener(module.provideResponseErrorListener())
                .build();
        this.mImageLoader = new ImageLoader(module.provideImageLoaderStrategy());
    }

    @Override
    public Application application() {
        return mApplication;
    }

    @Override
    public AppManager appManager() {
        return mAppManager;
    }

    @Override
    public IRepositoryManager repositoryManager() {
        return mRepositoryManager;
    }

    @Override
    public RxErrorHandler rxErrorHandler() {
        return mRxErrorHandler;
    }

    @Override
    public ImageLoader imageLoader() {
        return mImageLoader;
    }

    @Override
    public Gson gson() {
        return mGson;
    }
}
