/*
 * Stand-in for AndroidEventBus (org.simple.eventbus, not served by any registry here): the thread a
 * subscriber method is called on.
 */
package org.simple.eventbus;

public enum ThreadMode {
    /** The Android main thread. */
    MAIN,
    /** The thread that posts the event. */
    POST,
    /** A background thread. */
    ASYNC
}
