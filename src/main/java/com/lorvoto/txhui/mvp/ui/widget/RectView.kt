/*
 * Declares RectView, a View subclass that adds nothing to View's own drawing or behaviour.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class RectView(cxt: Context, attr: AttributeSet) : View(cxt, attr)
