/*
 * Stand-in for ProgressManager (me.jessyan.progressmanager, not served by any registry here):
 * listeners registered per URL hear, on the main thread, the upload progress of each request
 * to that exact URL made by an OkHttp client set up with with(builder).
 */
package me.jessyan.progressmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.progressmanager.body.ProgressRequestBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ProgressManager {
    /** Least time between two reports of one transfer, in ms. */
    public static final int DEFAULT_REFRESH_TIME = 150;

    private static volatile ProgressManager sInstance;

    private final Map<String, List<ProgressListener>> mRequestListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Interceptor mInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed(wrapRequestBody(chain.request()));
        }
    };

    private ProgressManager() {
    }

    public static ProgressManager getInstance() {
        if (sInstance == null) {
            synchronized (ProgressManager.class) {
                if (sInstance == null) {
                    sInstance = new ProgressManager();
                }
            }
        }
        return sInstance;
    }

    /** Hooks the manager into a client being built. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addNetworkInterceptor(mInterceptor);
    }

    /** listener hears the upload progress of requests to url (compared as a whole string). */
    public void addRequestListener(String url, ProgressListener listener) {
        synchronized (mRequestListeners) {
            List<ProgressListener> listeners = mRequestListeners.get(url);
            if (listeners == null) {
                listeners = new ArrayList<>();
                mRequestListeners.put(url, listeners);
            }
            listeners.add(listener);
        }
    }

    /** The request with its body reporting to the listeners of its URL, if it has any. */
    public Request wrapRequestBody(Request request) {
        if (request == null || request.body() == null) {
            return request;
        }
        List<ProgressListener> listeners;
        synchronized (mRequestListeners) {
            List<ProgressListener> registered = mRequestListeners.get(request.url().toString());
            listeners = registered == null ? null : new ArrayList<>(registered);
        }
        if (listeners == null || listeners.isEmpty()) {
            return request;
        }
        return request.newBuilder()
                .method(request.method(), new ProgressRequestBody(mHandler, request.body(), listeners, DEFAULT_REFRESH_TIME))
                .build();
    }
}
