package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import com.lorvoto.txhui.R
import razerdp.basepopup.BasePopupWindow

/**
 * Each view is cast as nullable, so when d() returns null that view gets no click handler.
 */
class PostVideoPopup : BasePopupWindow {
    val importText: TextView?
    private val shotText: TextView?
    private val closeIcon: ImageView?
    var listener: VideoActionListener? = null
        private set

    constructor(context: Context) : super(context) {
        setPopupWindowFullScreen(true)
        importText = findViewById(R.id.tv_import) as TextView?
        shotText = findViewById(R.id.tv_shot) as TextView?
        closeIcon = findViewById(R.id.iv_close) as ImageView?
        importText?.setOnClickListener {
            // The listener runs first. dismiss() follows 500 ms later, and is still scheduled when no
            // listener is set.
            listener?.onImport()
            importText?.postDelayed({
                dismiss()
            }, 500)
        }
        shotText?.setOnClickListener {
            listener?.onShot()
            // The delay is posted through importText, so a null importText means no delayed dismiss()
            // after a shot.
            importText?.postDelayed({
                dismiss()
            }, 500)
        }
        // Unlike the two actions, closing calls dismiss() at once with no delay.
        closeIcon?.setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: VideoActionListener) : PostVideoPopup {
        this.listener = listener
        return this
    }


    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_post_video)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_content)
    }

    override fun initShowAnimator(): Animator {
        val set = AnimatorSet()
        // Slides up from 250 to 0 over 600 ms. initExitAnimator() runs the same distance and duration in
        // reverse.
        val translationAnimator = ObjectAnimator.ofFloat(mAnimaView, "translationY", 250f, 0f).setDuration(600)
        ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1f).setDuration(375)
        set.play(translationAnimator)
        return set
    }

    override fun initExitAnimator(): Animator {
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(mAnimaView, "translationY", 0f, 250f).setDuration(600))
        return set
    }

    interface VideoActionListener {
        fun onShot()
        fun onImport()
    }

}
