/*
 * A GridView that measures to its full content height instead of a bounded one, so all rows are
 * laid out.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class ShowAllGridView(cxt: Context, attr: AttributeSet) : GridView(cxt, attr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // This is the largest size a MeasureSpec can hold.
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
        //重新计算高度
    }
}
