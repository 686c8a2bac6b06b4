package com.lorvoto.txhui;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.rules.ExternalResource;

/**
 * Test fixture (a {@code @Rule}): while a test runs, RxJava's io scheduler and RxAndroid's main-thread scheduler run
 * each task at once on the calling thread, so a presenter's request and the handling of its answer finish within
 * the call; both plugins are reset after the test.
 */
public class TrampolineSchedulers extends ExternalResource {

    @Override
    protected void before() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @Override
    protected void after() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }
}
