/*
 * Draws a TextView whose left drawable and text are centred together as one block. Before the
 * normal drawing, it shifts the canvas right by half the unused width.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView

class CenterEditText(cxt: Context, attr: AttributeSet) : TextView(cxt, attr) {

    override fun onDraw(canvas: Canvas) {
        val drawableLeft = compoundDrawables?.get( 0 )
        drawableLeft?.let {
            val textWidth = paint.measureText(text.toString())
            val drawablePadding = compoundDrawablePadding
            val drawableWidth: Int
            drawableWidth = it.intrinsicWidth
            val bodyWidth = textWidth + drawableWidth.toFloat() + drawablePadding
            // Example: width 300, text 100, drawable 20, padding 10 gives a body of 130 and a
            // shift of 85; with no left drawable there is no shift.
            canvas.translate((width - bodyWidth) / 2, 0f)
        }

        super.onDraw(canvas)
    }
}
