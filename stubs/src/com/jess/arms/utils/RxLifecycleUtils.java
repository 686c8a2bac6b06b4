/*
 * Stand-in for MVPArms (com.jess.arms, not served by any registry here): ties a request to the life
 * of the view that asked for it.
 */
package com.jess.arms.utils;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableTransformer;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /**
     * Completes the stream (and disposes what is upstream) when the view, an activity or fragment,
     * is destroyed. A view without a lifecycle lets the stream through unchanged.
     */
    public static <T> ObservableTransformer<T, T> bindToLifecycle(IView view) {
        Preconditions.checkNotNull(view);
        if (!(view instanceof LifecycleOwner)) {
            return upstream -> upstream;
        }
        final Lifecycle lifecycle = ((LifecycleOwner) view).getLifecycle();
        final Observable<Object> destroyed = Observable.create(emitter -> {
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                emitter.onNext(Lifecycle.Event.ON_DESTROY);
                return;
            }
            DestroyObserver observer = new DestroyObserver(emitter);
            lifecycle.addObserver(observer);
            emitter.setCancellable(() -> lifecycle.removeObserver(observer));
        });
        return upstream -> upstream.takeUntil(destroyed);
    }

    /** Emits once when the lifecycle it observes reaches ON_DESTROY. */
    public static final class DestroyObserver implements LifecycleObserver {
        private final ObservableEmitter<Object> mEmitter;

        DestroyObserver(ObservableEmitter<Object> emitter) {
            this.mEmitter = emitter;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            mEmitter.onNext(Lifecycle.Event.ON_DESTROY);
        }
    }
}
