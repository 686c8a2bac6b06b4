package com.quanenix.lib.widget.pulltorefresh;

/**
 * From which end a PullToRefreshBase may be pulled to refresh.
 */
public final class RefreshMode {

    public static final int DISABLED = 0;
    /** Pulled down from the top. */
    public static final int PULL_FROM_START = 1;
    /** Pulled up from the bottom. */
    public static final int PULL_FROM_END = 2;
    public static final int BOTH = PULL_FROM_START | PULL_FROM_END;
    public static final int DEFAULT = PULL_FROM_START;

    private RefreshMode() {
    }
}
