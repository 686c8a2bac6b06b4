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
import razerdp.basepopup.c

/**
 * Each view is cast as nullable, so when d() returns null that view gets no click handler.
 */
class PostVideoPopup : c {
    val importText: TextView?
    private val shotText: TextView?
    private val closeIcon: ImageView?
    var listener: VideoActionListener? = null
        private set

    constructor(context: Context) : super(context) {
        e(true)
        importText = d(R.id.tv_import) as TextView?
        shotText = d(R.id.tv_shot) as TextView?
        closeIcon = d(R.id.iv_close) as ImageView?
        importText?.setOnClickListener {
            // The listener runs first. y() follows 500 ms later, and is still scheduled when no
            // listener is set.
            listener?.onImport()
            importText?.postDelayed({
                y()
            }, 500)
        }
        shotText?.setOnClickListener {
            listener?.onShot()
            // The delay is posted through importText, so a null importText means no delayed y()
            // after a shot.
            importText?.postDelayed({
                y()
            }, 500)
        }
        // Unlike the two actions, closing calls y() at once with no delay.
        closeIcon?.setOnClickListener {
            y()
        }
    }

    fun setListener(listener: VideoActionListener) : PostVideoPopup {
        this.listener = listener
        return this
    }


    override fun f(): Animation? {
        return null
    }

    override fun c(): View {
        return v()
    }

    override fun d(): View {
        return c(R.layout.popup_post_video)
    }

    override fun e(): View {
        return d(R.id.popup_content)
    }

    override fun d_(): Animator {
        val set = AnimatorSet()
        // Slides up from 250 to 0 over 600 ms. f_() runs the same distance and duration in
        // reverse.
        val translationAnimator = ObjectAnimator.ofFloat(i_2, "translationY", 250f, 0f).setDuration(600)
        ObjectAnimator.ofFloat(i_2, "alpha", 0.4f, 1f).setDuration(375)
        set.play(translationAnimator)
        return set
    }

    override fun f_(): Animator {
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(i_2, "translationY", 0f, 250f).setDuration(600))
        return set
    }

    interface VideoActionListener {
        fun onShot()
        fun onImport()
    }

}
