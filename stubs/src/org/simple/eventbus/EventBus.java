/*
 * Stand-in for AndroidEventBus (org.simple.eventbus, not served by any registry here): delivers each
 * posted event to every registered @Subscriber method with the same tag whose parameter accepts it,
 * on the thread its mode names.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final String LOG_TAG = "EventBus";

    private static volatile EventBus sDefault;

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService mAsyncExecutor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "EventBus-async");
        thread.setDaemon(true);
        return thread;
    });

    private EventBus() {
    }

    public static EventBus getDefault() {
        if (sDefault == null) {
            synchronized (EventBus.class) {
                if (sDefault == null) {
                    sDefault = new EventBus();
                }
            }
        }
        return sDefault;
    }

    /** Registers every @Subscriber method of the object's class and of its superclasses up to the framework's. */
    public synchronized void register(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                return;
            }
        }
        for (Class<?> type = subscriber.getClass(); type != null && !isFrameworkClass(type); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.isBridge() || method.isSynthetic()
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                method.setAccessible(true);
                mSubscriptions.add(new Subscription(subscriber, method, annotation.tag(), annotation.mode()));
            }
        }
    }

    /** The platform's and the JDK's classes declare no subscriber; their methods are not read. */
    private static boolean isFrameworkClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
    }

    public synchronized void unregister(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                mSubscriptions.remove(subscription);
            }
        }
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Subscription subscription : mSubscriptions) {
            if (subscription.tag.equals(tag) && subscription.eventType.isInstance(event)) {
                deliver(subscription, event);
            }
        }
    }

    /** Delivers like post(..); this app registers no subscriber for sticky events, so none is kept. */
    public void postSticky(Object event, String tag) {
        post(event, tag);
    }

    private void deliver(final Subscription subscription, final Object event) {
        switch (subscription.mode) {
            case POST:
                invoke(subscription, event);
                break;
            case ASYNC:
                mAsyncExecutor.execute(() -> invoke(subscription, event));
                break;
            case MAIN:
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    invoke(subscription, event);
                } else {
                    new Handler(Looper.getMainLooper()).post(() -> invoke(subscription, event));
                }
                break;
        }
    }

    /** Calls the method unless its object was unregistered before a queued delivery ran. */
    private void invoke(Subscription subscription, Object event) {
        if (!mSubscriptions.contains(subscription)) {
            return;
        }
        try {
            subscription.method.invoke(subscription.subscriber, event);
        } catch (InvocationTargetException e) {
            Log.e(LOG_TAG, "Subscriber " + subscription.method + " failed on " + event, e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(LOG_TAG, "Subscriber " + subscription.method + " cannot be called", e);
        }
    }

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final String tag;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, String tag, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = boxed(method.getParameterTypes()[0]);
            this.tag = tag;
            this.mode = mode;
        }

        /** Kotlin's Int, Boolean... parameters are primitives, while posted values arrive boxed. */
        private static Class<?> boxed(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == int.class) return Integer.class;
            if (type == long.class) return Long.class;
            if (type == boolean.class) return Boolean.class;
            if (type == double.class) return Double.class;
            if (type == float.class) return Float.class;
            if (type == short.class) return Short.class;
            if (type == byte.class) return Byte.class;
            return Character.class;
        }
    }
}
