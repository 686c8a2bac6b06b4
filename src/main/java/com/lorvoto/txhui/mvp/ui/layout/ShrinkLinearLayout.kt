/*
 * Cycles its children's visibility through three states, driven by clicks on a separate control
 * view. Starting from allState, a tap shows the first four children, the next shows all, and the
 * next hides all, returning to allState. Each step also updates the control view's text and arrow.
 * Clicks do nothing until setControlView has been called.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class ShrinkLinearLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    private var controlView: ControlView? = null
    private var advancedState = 0
    private var allState = 1
    private var expandedState = 2
    private var state = allState
    override fun onFinishInflate() {
        super.onFinishInflate()
        val transition = LayoutTransition()
        // Turns off CHANGING animations so that only the animations for children appearing and
        // disappearing run.
        transition.disableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition
    }

    // -1 shows every child, 0 hides every child, otherwise only the first [target] children are shown
    private fun applyState(target: Int, text: String, showArrow: Boolean) {
        when(target) {
            -1 -> {
                for (i in 0..childCount - 1) {
                    val child = getChildAt(i)
                    child.visibility = View.VISIBLE
                }
                // After showing all children, the next click hides them all.
                state = advancedState
            }
            0 -> {
                for (i in 0..childCount - 1) {
                    val child = getChildAt(i)
                    child.visibility = View.GONE
                }
                state = allState
            }
            else -> {
                // Assumes target is at most childCount, since each index must name an existing
                // child.
                for (i in 0..target - 1) {
                    val child = getChildAt(i)
                    child.visibility = View.VISIBLE
                }
                // This range is empty when target is at least childCount.
                for (i in target..childCount - 1) {
                    val child = getChildAt(i)
                    child.visibility = View.GONE
                }
                state = expandedState
            }
        }
        // With no control view, only the visibility changes.
        controlView?.setTextAndDirection(text, showArrow)
    }

    private fun cycleState() {
        when {
            // For example, state allState calls applyState(4, ...), which sets state to
            // expandedState, so the next tap shows every child.
            state == advancedState -> { applyState(0, "高级筛选", false) }
            state == allState -> { applyState(4, "全部筛选", false) }
            state == expandedState -> { applyState(-1, "收起", true) }
        }
    }

    fun setControlView(v: ControlView) {
        controlView = v
        controlView?.setOnClickListener { cycleState() }
    }

    /**
     * Does not update state or the control view, so the next click continues from the previous
     * state.
     */
    fun hideAll() {
        for (i in 0..childCount - 1) {
            val child = getChildAt(i)
            child.visibility = View.GONE
        }
    }
}
