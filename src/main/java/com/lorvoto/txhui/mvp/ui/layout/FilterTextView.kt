/*
 * Dropdown filter header that opens and closes an attached popup. A tap while hidden rotates the
 * arrow up, bolds the label, shows showText and opens the popup. A tap while shown only dismisses
 * the popup, and the dismiss listener set in setPopup rotates the arrow back, unbolds the label
 * and shows hideText. state tracks which of the two states the view is in. setPopup must be called
 * before the first tap, and value and valueInt read the result afterwards.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.FilterMenuPopup
import com.lorvoto.txhui.utils.ToastUtils
import razerdp.basepopup.BasePopupWindow

class FilterTextView(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {

    lateinit var mIMTip: ImageView
    lateinit var mTVText: TextView
    lateinit var showArrowAnima: RotateAnimation
    lateinit var dismissArrowAnima: RotateAnimation

    /*弹窗的两种状态*/
    companion object {
        /**
         * The two values that state can hold.
         */
        val STATE_SHOWN = 1
        val STATE_HIDDEN = 2
    }

    /*当前状态，用于判别弹窗的隐藏展示*/
    private var state: Int = STATE_HIDDEN

    private var hintText: String = ""//提示语
    private var showText: String = ""//展示文字
    /**
     * Label text shown after the popup closes; value also returns it.
     */
    var hideText: String = ""//隐藏后的文字
    private var popup: BasePopupWindow? = null


    //下拉框的事件
    interface OnLayoutClickListener

    private var listener: OnLayoutClickListener? = null

    fun setOnLayoutClickListener(listener: OnLayoutClickListener) {
        this.listener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the views are not looked up, so mTVText and mIMTip stay
        // uninitialised there.
        if (isInEditMode) {
            // ignore designer tools
        } else {
            mTVText = findViewById(R.id.tv_text)
            mIMTip = findViewById(R.id.iv_tip)
        }

        initShowArrowAnimation()

        initDismissArrowAnimation()

        this.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {

                // Only the hidden state changes state here. When shown, the tap calls dismiss and
                // leaves the reset to the dismiss listener.
                if (state == STATE_HIDDEN) {
                    if (popup == null) {
                        ToastUtils.showShort("获取数据失败")
                        return
                    }
                    animateArrowUp()

                    state = STATE_SHOWN
                    mTVText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    mTVText.text = showText
                    popup?.showPopupWindow(this@FilterTextView)//显示弹窗

                } else {

                    popup?.dismiss()

                }

            }

        })

    }

    /**
     * Sets both the hint and showText, so the label text shown when the popup opens matches the
     * hint until setShowText changes it. Needs inflation to have finished, because mTVText is
     * lateinit.
     */
    fun setHint(text: String): FilterTextView {
        this.showText = text
        this.hintText = text
        mTVText.setHint(text)
        return this
    }

    /**
     * 初始化展示下拉
     */
    private fun initShowArrowAnimation() {
        // Rotates 180 degrees around the icon's centre in 450ms. fillAfter keeps the arrow flipped
        // after the animation ends.
        showArrowAnima = RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        showArrowAnima.duration = 450
        showArrowAnima.interpolator = AccelerateDecelerateInterpolator()
        showArrowAnima.fillAfter = true
    }

    /**
     * 初始化下拉隐藏
     */
    private fun initDismissArrowAnimation() {

        // Mirror of the show animation, turning the arrow back from 180 to 0 degrees.
        dismissArrowAnima = RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        dismissArrowAnima.duration = 450
        dismissArrowAnima.interpolator = AccelerateDecelerateInterpolator()
        dismissArrowAnima.fillAfter = true
    }

    private fun animateArrowUp() {
        // Clears any rotation still running before starting the new one, then swaps the icon to
        // match the open state.
        mIMTip.clearAnimation()
        mIMTip.startAnimation(showArrowAnima)
        mIMTip.setImageResource(R.mipmap.ic_select_pre)
    }

    private fun animateArrowDown() {
        mIMTip.clearAnimation()
        mIMTip.startAnimation(dismissArrowAnima)
        mIMTip.setImageResource(R.mipmap.ic_select_nor)
    }

    fun setShowText(text: String) {
        this.showText = text
    }

    fun setPopup(popup: BasePopupWindow): FilterTextView {
        this.popup = popup
        // This callback is the only place that sets state back to STATE_HIDDEN; without setPopup
        // a tap only shows a toast and the view stays in STATE_HIDDEN.
        this.popup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                animateArrowDown()
                state = STATE_HIDDEN
                mTVText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                mTVText.text = hideText
            }
        })
        return this
    }


    /**
     * Returns hideText, the text shown once the popup has closed.
     */
    val value: String get() {
        return hideText
    }

    val valueInt: Int? get() {

        // The popup passed to setPopup must be a FilterMenuPopup, because the cast is needed to
        // read its selected position.
        return (popup as FilterMenuPopup).getSelectedPosition()

    }

}
