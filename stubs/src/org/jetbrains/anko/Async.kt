/*
 * Stand-in for Anko Commons (org.jetbrains.anko, not served by any registry here): running a
 * task on a background thread and hopping back to the main thread.
 */
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** What a doAsync task runs in: a weak reference to the receiver doAsync was called on. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val backgroundExecutor: ExecutorService by lazy {
    Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors()) { runnable ->
        Thread(runnable, "anko-async").apply { isDaemon = true }
    }
}

private fun runOnMain(f: () -> Unit) {
    if (Looper.getMainLooper() === Looper.myLooper()) f() else mainHandler.post { f() }
}

/** Runs task on a background thread; an exception it throws goes to exceptionHandler. */
fun <T> T.doAsync(
        exceptionHandler: ((Throwable) -> Unit)? = { it.printStackTrace() },
        task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (thr: Throwable) {
            exceptionHandler?.invoke(thr)
        }
    }
}

/**
 * Runs f with the receiver of doAsync on the main thread (now when already there, else posted);
 * false, and f not run, when the receiver is gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    runOnMain { f(ref) }
    return true
}

/** Runs f on the main thread: now when already there, else posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    runOnMain { f() }
}
