/*
 * A dialog that shows itself when constructed: the init block calls show(), and Android runs
 * onCreate on a dialog's first show. So the layout is inflated and the four lateinit views are
 * bound before the constructor returns. Callers can therefore chain addView, setTitleVisible and
 * setNextButton directly on a new instance. The close button always dismisses, while the next
 * button asks the registered listener whether to dismiss.
 */
package com.lorvoto.txhui.mvp.ui.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.gyf.barlibrary.ImmersionBar
import com.lorvoto.txhui.R

// Dialog with a title, a content area, a close button and a next button; shown on creation
class CommonDialog(cxt: Context) : Dialog(cxt, R.style.CustomDialogStyle) {

    private val context = cxt
    private var nextListener: CommonDialog.NextClickListener? = null
    /**
     * This must stay below the context property: show() runs onCreate, which reads context, and
     * property initializers run in declaration order.
     */
    init {
        show()
    }

    interface NextClickListener {
        /**
         * 是否关闭DIaLOG
         */
        fun onNextClick(view: View) : Boolean    //是否关闭DIALOG
    }

    lateinit var contentLayout: LinearLayout
    lateinit var closeButton: ImageView
    lateinit var titleView: TextView
    lateinit var nextButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_content)
        contentLayout = findViewById<LinearLayout>(R.id.layout_content)
        closeButton = findViewById<ImageView>(R.id.iv_close)
        titleView = findViewById<TextView>(R.id.tv_title)
        nextButton = findViewById<TextView>(R.id.btn_next)

        closeButton.setOnClickListener { dismiss() }
        // Without a listener the next button does nothing, and a listener returning false leaves
        // the dialog open.
        nextButton.setOnClickListener { view ->
            if (nextListener != null) {
                if (nextListener!!.onNextClick(view)) {
                    dismiss()
                }
            }
        }
        // The cast requires an Activity context; building the dialog with any other Context throws
        // ClassCastException here.
        ImmersionBar.with(context as Activity, this, "tag").init();
    }


    fun addView(view: View): CommonDialog {
        contentLayout.addView(view)
        return this
    }

    // true hides the title, false shows it
    fun setTitleVisible(visible: Boolean): CommonDialog {
        titleView.visibility = if (visible) View.GONE else View.VISIBLE
        return this
    }

    fun setNextButton(text: String, listener: NextClickListener): CommonDialog {
        nextButton.text = text
        setNextListener(listener)
        return this
    }

    fun setNextListener(listener: NextClickListener): CommonDialog {
        this.nextListener = listener
        return this
    }

}
