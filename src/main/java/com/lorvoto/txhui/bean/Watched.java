package com.lorvoto.txhui.bean;

/**
 * This interface defines the essential elements required for watchable objects.
 */
public interface Watched {
    void addWatcher(Watcher watcher);

    void removeWatcher(Watcher watcher);

    /**
     * The change is passed as a plain string description.
     */
    void notifyWatchers(String change);
}
