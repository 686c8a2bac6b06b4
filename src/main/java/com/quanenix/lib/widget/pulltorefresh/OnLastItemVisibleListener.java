package com.quanenix.lib.widget.pulltorefresh;

/**
 * Told each time the list comes to rest with its last item in view.
 */
public interface OnLastItemVisibleListener {

    void onLastItemVisible();
}
