/*
 * A full-screen confirmation popup: the init block finds the cancel button, confirm button and
 * message text in the popup_sure layout, and makes each button notify the ConfirmListener (if one
 * is set) and then dismiss the popup. Callers configure it through setters for the message, button
 * labels, text colours, back-press handling and listener, and most of these return the popup so
 * they can be chained before it is shown. The whole popup view is handed to the base class as its
 * click-to-dismiss view, and setClickEnabled(false) clears the click listener on that view.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.support.annotation.ColorRes
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView

import com.lorvoto.txhui.R

class ConfirmPopup(private val context: Context) : razerdp.basepopup.BasePopupWindow(context) {
    private var mBtnCancle: Button? = null
    private var mBtnSure: Button? = null
    private var mTvContent: TextView? = null
    private var listener: ConfirmListener? = null

    init {
        setPopupWindowFullScreen(true)
        // Casting to a non-null type throws if the layout has no view with this id, so
        // construction fails instead of leaving the field null.
        mBtnCancle = findViewById(R.id.btn_cancle) as Button
        mBtnSure = findViewById(R.id.btn_sure) as Button
        mTvContent = findViewById(R.id.tv_content) as TextView
        mBtnCancle?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener runs before dismiss() and receives this popup. With no listener the tap
                // only runs dismiss().
                if (listener != null)
                    listener!!.onCancel(this@ConfirmPopup)
                dismiss()
            }
        })

        mBtnSure?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Confirm mirrors cancel: onSure receives this popup first, and dismiss() runs
                // even when no listener is set.
                if (listener != null)
                    listener!!.onSure(this@ConfirmPopup)
                dismiss()
            }
        })
    }

    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_sure)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_content)
    }

    fun setContent(content: String): ConfirmPopup {
        if (mTvContent != null) {
            mTvContent!!.text = content
        }
        return this
    }

    /**
     * The color argument is a resource id resolved through the stored context. This setter returns
     * Unit, so setSureTextAndColor is the form that can be chained; setCancelColor below works the
     * same way.
     */
    fun setSureColor(@ColorRes color: Int) {

        if (mBtnSure != null) {
            mBtnSure!!.setTextColor(context.resources.getColor(color))
        }
    }


    fun setCancelColor(@ColorRes color: Int) {
        if (mBtnCancle != null) {
            mBtnCancle!!.setTextColor(context.resources.getColor(color))
        }
    }

    fun setSureTextAndColor(content: String, @ColorRes color: Int): ConfirmPopup {
        setSureText(content)
        setSureColor(color)
        return this
    }

    fun setCancelTextAndColor(content: String, @ColorRes color: Int): ConfirmPopup {
        setCancelText(content)
        setCancelColor(color)
        return this
    }

    fun setSureText(content: String): ConfirmPopup {
        if (mBtnSure != null) {
            mBtnSure!!.text = content
        }
        return this
    }

    fun setCancelText(content: String): ConfirmPopup {
        if (mBtnCancle != null) {
            mBtnCancle!!.text = content
        }
        return this
    }

    /**
     * Overridden only to narrow the return type to ConfirmPopup, so the call can sit in a chain of
     * setters.
     */
    override fun setBackPressEnable(cancelable: Boolean): ConfirmPopup {
        super.setBackPressEnable(cancelable)
        return this
    }

    /**
     * Disabling removes the click listener from the view returned by popupWindowView. Passing true later does
     * not restore it.
     */
    fun setClickEnabled(enabled: Boolean): ConfirmPopup {
        if (!enabled) {
            popupWindowView.setOnClickListener(null)
        }

        return this
    }

    fun getListener(): ConfirmListener? {
        return listener
    }

    /**
     * Replaces any earlier listener, since one listener serves both buttons.
     */
    fun setListener(listener: ConfirmListener): ConfirmPopup {
        this.listener = listener
        return this
    }

    interface ConfirmListener {
        //      确定
        fun onSure(popup: razerdp.basepopup.BasePopupWindow)

        //      取消
        fun onCancel(popup: razerdp.basepopup.BasePopupWindow)
    }
}
