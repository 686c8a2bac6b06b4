/*
 * Draws a filled circle with the value of num centred inside it. The circle and text colours come
 * from two fixed colour pairs, chosen by the checked flag. update sets both num and the flag and
 * then calls invalidate. setCheck, or assigning num directly, changes state without asking for a
 * redraw.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.lorvoto.txhui.R
import com.lorvoto.txhui.utils.DensityUtils

class NumberCircleView(var cxt: Context, attr: AttributeSet) : View(cxt, attr) {

    var num: Int = 1

    private var checked = false

    lateinit var mPaint: Paint

    lateinit var mTextPaint: Paint

    init {
        mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        mTextPaint.textSize = DensityUtils.dp2px(12f).toFloat()
    }

    /**
     * Does not call invalidate, so the new colours appear only at the next redraw; update redraws
     * at once.
     */
    fun setCheck(check: Boolean) {
        checked = check
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The radius comes from width alone, and the circle is centred at (radius, radius): width
        // 40 gives a circle centred at (20, 20).
        val radius: Float = (width / 2).toFloat()
        if (checked) {
            mPaint.color = cxt.resources.getColor(R.color.colorMain)

            mTextPaint.color = cxt.resources.getColor(R.color.colorText)
        } else {
            mPaint.color = cxt.resources.getColor(R.color.colorSelectBG)
            mTextPaint.color = cxt.resources.getColor(R.color.colorGray)
        }
        canvas.drawCircle(radius, radius, radius, mPaint)
        val textWidth: Int = mTextPaint.measureText(num.toString()).toInt()

        // Baseline = (height − (descent − ascent)) / 2 − ascent, in whole pixels: for height 40,
        // ascent −11 and descent 3, the result is 13 + 11 = 24.
        canvas.drawText(
                num.toString(),
                ((measuredWidth - textWidth) / 2).toFloat(),
                ((measuredHeight - (mTextPaint.descent().toInt() - mTextPaint.ascent().toInt())) / 2 - mTextPaint.ascent().toInt()).toFloat(),
                mTextPaint)
    }

    fun update(num: Int, checked: Boolean) {
        this.num = num
        this.checked = checked
        invalidate()
    }
}
