/*
 * Shows a two-action tip popup inflated from popup_card_tip, with a replace label and a rotate
 * label that each report the tap to one optional CardTipClickListener. The init block finds both
 * labels and wires their taps, so the layout must hold tv_replace and tv_rotate, or the casts
 * throw.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import com.lorvoto.txhui.R
import razerdp.basepopup.BasePopupWindow

/**
 * The listener is fired before dismiss() on each tap, and with no listener set a tap only calls dismiss().
 */
class CardTipPopup(context: Context) : BasePopupWindow(context) {
    interface CardTipClickListener {
        fun onReplaceClick()
        fun onRotateClick()
    }

    private var clickListener: CardTipClickListener? = null
    private val replaceText: TextView
    private val rotateText: TextView

    init {
        replaceText = findViewById(R.id.tv_replace) as TextView
        rotateText = findViewById(R.id.tv_rotate) as TextView
        replaceText.setOnClickListener {
            clickListener?.onReplaceClick()
            dismiss()
        }
        rotateText.setOnClickListener {
            clickListener?.onRotateClick()
            dismiss()
        }
    }

    /**
     * Returns this so the call can be chained when the popup is built, and replaces any listener
     * set before.
     */
    fun setClickListener(click: CardTipClickListener) : CardTipPopup {
        clickListener = click
        return this
    }

    fun getClickListener() : CardTipClickListener? = clickListener

    /**
     * Null gives the base class no show animation to play.
     */
    override fun initShowAnimation(): Animation? = null

    /**
     * The whole popup view is handed back as the view whose tap dismisses the popup.
     */
    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View = createPopupById(R.layout.popup_card_tip)

    override fun initAnimaView(): View = findViewById(R.id.popup_content)

}
