/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): builds each Retrofit
 * service once, over the Retrofit instance it is given, and keeps it.
 */
package com.jess.arms.integration;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Retrofit mRetrofit;
    private final Map<Class<?>, Object> mRetrofitServiceCache = new HashMap<>();

    public RepositoryManager(Retrofit retrofit) {
        this.mRetrofit = retrofit;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        Object cached = mRetrofitServiceCache.get(service);
        if (cached == null) {
            cached = mRetrofit.create(service);
            mRetrofitServiceCache.put(service, cached);
        }
        return service.cast(cached);
    }
}
