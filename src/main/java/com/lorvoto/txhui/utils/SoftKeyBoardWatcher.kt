/*
 * Detects the soft keyboard opening and closing by measuring the visible height of an activity's
 * window on every global layout. The first layout records a baseline. A later shrink or growth of
 * more than 200 pixels is reported to the listener as show or hide, with the change in pixels, and
 * becomes the new baseline. Smaller changes are ignored and keep the old baseline. Callers go
 * through the companion assignListener, which builds a watcher and attaches the listener to it.
 */
package com.lorvoto.txhui.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver.OnGlobalLayoutListener

/**
 * description：键盘状态监听
 */
class SoftKeyBoardWatcher(activity: Activity) {
    private val rootView: View
    /**
     * Zero means no baseline has been recorded yet.
     */
    var lastHeight: Int = 0
    private var listener: OnSoftKeyBoardChangeListener? = null

    init {
        rootView = activity.window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener(OnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val height = r.height()
            println("" + height)

            if (lastHeight == 0) {
                lastHeight = height
                return@OnGlobalLayoutListener
            }

            if (lastHeight != height) {
                // For example, a baseline of 1800 followed by 1000 is a shrink of 800, so
                // keyBoardShow(800) is called and the baseline becomes 1000.
                if (lastHeight - height > 200) {
                    if (null != listener) {
                        listener!!.keyBoardShow(lastHeight - height)
                    }
                    lastHeight = height
                } else if (height - lastHeight > 200) {
                    if (null != listener) {
                        listener!!.keyBoardHide(height - lastHeight)
                    }
                    lastHeight = height
                }
            }
        })
    }

    private fun assignListener(listener: OnSoftKeyBoardChangeListener) {
        this.listener = listener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(keyboardPxHeight: Int)

        fun keyBoardHide(keyboardPxHeight: Int)
    }

    companion object {
        fun assignListener(activity: Activity, onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {

            val softKeyBoardWatcher = SoftKeyBoardWatcher(activity)
            softKeyBoardWatcher.assignListener(onSoftKeyBoardChangeListener)
        }
    }
}
