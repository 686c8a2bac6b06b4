package com.lorvoto.txhui.utils

import android.content.res.Resources
import android.util.TypedValue

/**
 * dp and sp to pixels, on the screen's own display metrics.
 */
object DensityUtils {

    fun dp2px(dp: Float): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()

    /** Text sizes are set as floats, so this keeps the fraction. */
    fun sp2px(sp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().displayMetrics)

    // The same dp conversion under the other names callers use.
    fun dp(dp: Float): Int = dp2px(dp)

    fun dpToPx(dp: Float): Int = dp2px(dp)

    fun dp2pxSpace(dp: Float): Int = dp2px(dp)
}
