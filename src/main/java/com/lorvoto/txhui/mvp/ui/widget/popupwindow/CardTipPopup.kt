package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.lorvoto.txhui.R
import razerdp.basepopup.c

/**
 * The listener is fired before y() on each tap, and with no listener set a tap only calls y().
 */
class CardTipPopup(context: Context) : c(context) {
    interface CardTipClickListener {
        fun onReplaceClick()
        fun onRotateClick()
    }

    private var clickListener: CardTipClickListener? = null
    private val replaceText: TextView
    private val rotateText: TextView

    init {
        replaceText = d(R.id.tv_replace) as TextView
        rotateText = d(R.id.tv_rotate) as TextView
        replaceText.setOnClickListener {
            clickListener?.onReplaceClick()
            y()
        }
        rotateText.setOnClickListener {
            clickListener?.onRotateClick()
            y()
        }
    }

    /**
     * Replaces any earlier listener and returns this popup so calls can be chained.
     */
    fun setClickListener(click: CardTipClickListener) : CardTipPopup {
        clickListener = click
        return this
    }

    fun getClickListener() : CardTipClickListener? = clickListener

    override fun f(): Animation? = null

    override fun c(): View = v()

    override fun d(): View = c(R.layout.popup_card_tip)

    override fun e(): View = d(R.id.popup_content)

}
