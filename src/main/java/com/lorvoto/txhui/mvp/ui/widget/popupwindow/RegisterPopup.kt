/*
 * Builds a login prompt popup. The constructor fills the button, the message and an optional
 * second line into popup_register, and the button handler calls clickListener and then dismiss().
 * Both setters return the popup for chaining. The companion's show() ties these together: it
 * builds a prompt from a fixed template, attaches a listener that opens LoginActivity and shows
 * the popup. The show and exit animators slide the content view up and back down.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.activity.LoginActivity
import razerdp.basepopup.BasePopupWindow

/**
 * Popup with a main message, an optional second line and one button. Tapping the button runs
 * clickListener first and then dismiss(), even when no listener is set.
 */
class RegisterPopup(context: Context, content: String, subContent: String, btnText: String) : BasePopupWindow(context) {
    /**
     * These property initializers run before init and after the base constructor has built the
     * popup view, so the lookups find the popup_register views.
     */
    private val registerButton = findViewById(R.id.btn_register) as QMUIRoundButton
    private val contentText = findViewById(R.id.tv_content) as TextView
    private val subContentText = findViewById(R.id.tv_sub_content) as TextView
    var clickListener: View.OnClickListener? = null
        private set

    init {
        registerButton.text = btnText
        contentText.text = content
        // isEmpty is true for an empty string. The two-argument constructor passes "", so it
        // leaves the second line with whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(subContent)) {
            subContentText.visibility = View.VISIBLE
            subContentText.text = subContent
        }
        registerButton.setOnClickListener {
            clickListener?.onClick(it)
            dismiss()
        }
    }

    constructor(context: Context, content: String, btnText: String) : this(context, content, "", btnText)


    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_register)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_content)
    }

    override fun initShowAnimator(): Animator {
        val animatorSet = AnimatorSet()
        // Slides up from 250 to 0 over 600 ms. initExitAnimator() runs the same distance and duration in
        // reverse.
        val translationAnimator = ObjectAnimator.ofFloat(mAnimaView, "translationY", 250f, 0f).setDuration(600)
        ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1f).setDuration(375)
        animatorSet.play(translationAnimator)
        return animatorSet
    }

    override fun initExitAnimator(): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofFloat(mAnimaView, "translationY", 0f, 250f).setDuration(600))
        return animatorSet
    }


    /**
     * Overridden only to narrow the return type to RegisterPopup so calls can be chained.
     */
    override fun setOnDismissListener(value: BasePopupWindow.OnDismissListener): RegisterPopup {
        super.setOnDismissListener(value)
        return this
    }

    fun setClickListener(click: View.OnClickListener) : RegisterPopup{
        clickListener = click
        return this
    }

    companion object {
        fun show(cxt: Context, text: String) {
            // The passed text is placed inside a fixed message template, and the button label is
            // fixed. Tapping the button opens LoginActivity, and then the popup's own handler
            // dismisses it.
            RegisterPopup(cxt, "登录之后才能${text}噢~", "立即登录")
                    .setClickListener(LoginClickListener(cxt))
                    .showPopupWindow()
        }

        /**
         * Keeps the Context passed to show for as long as the popup holds this listener.
         */
        private class LoginClickListener : View.OnClickListener {
            val cxt: Context

            constructor(it: Context) {
                cxt = it
            }

            override fun onClick(v: View?) {
                LoginActivity.start(cxt, true)
            }
        }
    }

}
