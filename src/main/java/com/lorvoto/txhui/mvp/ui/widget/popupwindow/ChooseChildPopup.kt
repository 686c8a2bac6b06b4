/*
 * Builds a titled popup that hosts views supplied by the caller inside layout_content, closed
 * either by the close icon or by a confirm button whose listener decides. Callers chain the
 * setters, each of which returns this, to add content, title, confirm text and listener before
 * showing the popup. Clipping is turned off on the underlying PopupWindow, so the window may
 * extend past the screen edges. The confirm listener is the only shared state; it is read at tap
 * time, so it can be set or replaced at any point before the user taps.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import razerdp.basepopup.BasePopupWindow

class ChooseChildPopup(cxt: Context) : BasePopupWindow(cxt) {
    private val context: Context
    private val confirmButton: QMUIRoundButton
    private val titleText: TextView
    private val closeButton: ImageView
    private val contentLayout: LinearLayout
    private var confirmListener: ChildConfirmListener? = null

    init {
        context = cxt
        val window: PopupWindow = popupWindow
        window.isClippingEnabled = false
        confirmButton = findViewById(R.id.btn_next) as QMUIRoundButton
        titleText = findViewById(R.id.tv_title) as TextView
        closeButton = findViewById(R.id.iv_close) as ImageView
        contentLayout = findViewById(R.id.layout_content) as LinearLayout

        // dismiss() runs only when onConfirm returns true; with no listener set, tapping confirm does
        // nothing.
        confirmButton.setOnClickListener {
                // v is the confirm button itself, passed on so the listener can tell which view
                // fired.
                v ->
            confirmListener?.let {
                if (it.onConfirm(v)) {
                    dismiss()
                }
            }
        }
        // Closing skips the confirm listener entirely.
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Views are appended in call order and never removed, so calling this again on a reused popup
     * stacks more content; a view that already has a parent makes addView throw.
     */
    fun addContentView(v: View) : ChooseChildPopup {
        contentLayout.addView(v)
        return this
    }

    fun setTitleVisible(visible: Boolean) : ChooseChildPopup {
        if (visible) {
            titleText.visibility = View.GONE
        } else {
            titleText.visibility = View.VISIBLE
        }
        return this
    }

    fun setTitle(text: String) : ChooseChildPopup {
        titleText.text = text
        return this
    }

    /**
     * Same effect as calling setConfirmText and then setConfirmListener.
     */
    fun setConfirm(text: String, listener: ChildConfirmListener) : ChooseChildPopup {
        setConfirmText(text)
        setConfirmListener(listener)
        return this
    }

    fun setConfirmText(text: String) : ChooseChildPopup {
        confirmButton.text = text
        return this
    }

    /**
     * Only one listener is kept; a new call replaces the old one.
     */
    fun setConfirmListener(listener: ChildConfirmListener) : ChooseChildPopup {
        confirmListener = listener
        return this
    }

    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View = createPopupById(R.layout.popup_choose_child)

    override fun initAnimaView(): View = findViewById(R.id.popup_content)

    interface ChildConfirmListener {
        /**
         * 在点击确认事件中直接返回true可以关闭弹窗,否则可以在此回调中根据逻辑判断是否关闭弹窗
         */
        fun onConfirm(v: View) : Boolean
    }
}
