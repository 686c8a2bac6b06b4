/*
 * A plain View whose onDraw only defers to View, so it draws nothing of its own.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

class SlideValidateLayout(context: Context, attr: AttributeSet) : View(context, attr) {

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }
}
