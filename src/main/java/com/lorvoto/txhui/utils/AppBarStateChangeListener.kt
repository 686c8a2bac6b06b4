/*
 * Compares each offset the AppBarLayout reports with its scroll range and calls onStateChanged
 * only when the state derived from it differs from the one kept here.
 */
package com.lorvoto.txhui.utils

import android.support.design.widget.AppBarLayout

/**
 * Turns AppBarLayout offsets into three states and reports each change of state once.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State { EXPANDED, COLLAPSED, IDLE }

    /**
     * Starts as IDLE, so a first offset between the ends fires nothing, while an offset of 0 fires
     * EXPANDED.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            verticalOffset == 0 -> State.EXPANDED
            // With a scroll range of 300, an offset of -300 gives COLLAPSED and -150 gives IDLE.
            Math.abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout?, state: State?)
}
