/*
 * A loading dialog whose body is built in code the first time it is shown: onCreate adds a white
 * 32 dp spinner and then a message TextView to the layout's contentWrap group. The text comes from
 * the constructor argument, which has a default, or from setMessage, which works both before and
 * after creation.
 */
package com.lorvoto.txhui.mvp.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.QMUILoadingView
import com.lorvoto.txhui.R

// Loading tip dialog: a spinner above a short message
class TipDialog @JvmOverloads constructor(cxt: Context, text: String = "正在加载...") : Dialog(cxt,R.style.QMUI_TipDialog) {

    private val context = cxt
    private var message = text
    /**
     * This is null until onCreate runs, so every access goes through a safe call.
     */
    private var messageView: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qmui_tip_dialog_layout)
        val contentWrap = findViewById<ViewGroup>(R.id.contentWrap)

        val loadingView = QMUILoadingView(context)
        loadingView.setColor(Color.WHITE)
        // dp2px turns the 32 dp size into pixels for the current screen density.
        loadingView.setSize(QMUIDisplayHelper.dp2px(context, 32))
        loadingView.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The spinner is added before the message, so it is contentWrap's earlier child.
        contentWrap.addView(loadingView)

        messageView = TextView(context)
        val tvParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The 12 dp top margin keeps the text apart from the spinner added before it.
        tvParams.topMargin = QMUIDisplayHelper.dp2px(context, 12)
        messageView?.setLayoutParams(tvParams)
        // Long messages wrap to at most two centred lines and are cut at the end with an ellipsis.
        messageView?.ellipsize = TextUtils.TruncateAt.END
        messageView?.gravity = Gravity.CENTER
        messageView?.maxLines = 2
        messageView?.setTextColor(ContextCompat.getColor(context, R.color.qmui_config_color_white))
        messageView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageView?.setText(message)
        contentWrap.addView(messageView)
    }

    /**
     * Before onCreate has run, messageView is null, so the text is stored in message and shown
     * once the views are built.
     */
    fun setMessage(text: String): TipDialog {
        message = text
        messageView?.text = text
        return this
    }

}
