/*
 * Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler, not served by any registry here): an
 * Observer whose errors, unless the subclass handles them itself, go to the RxErrorHandler.
 */
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mErrorHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mErrorHandler = rxErrorHandler;
    }

    /**
     * Declared again without RxJava's @NonNull (Kotlin reads that one strictly), so the app's
     * overrides may take their value as nullable or not.
     */
    @Override
    public abstract void onNext(@android.support.annotation.Nullable T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        mErrorHandler.handleError(t);
    }
}
