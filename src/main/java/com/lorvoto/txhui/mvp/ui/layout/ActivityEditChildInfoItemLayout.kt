/*
 * Shows one labelled input row for child information: a tip text plus an edit field whose trimmed
 * text goes to an OnTextChangeListener after each change. showInfo fills the row and makes it
 * visible. isValid accepts a row that is not visible, and a visible row only when its trimmed text
 * is non-empty. The constructor requires an AttributeSet, and the views bound in onFinishInflate
 * are used by every other method.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R

class ActivityEditChildInfoItemLayout(cxt: Context, attr: AttributeSet): LinearLayout(cxt, attr) {
    @BindView(R.id.et_content)
    lateinit var etContent: EditText
    @BindView(R.id.tv_tip)
    lateinit var tvTip: TextView

    private var textChangeListener: OnTextChangeListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)

        // The watcher also fires on setText, so showInfo, clearContent and setContent notify the
        // listener as well.
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                textChangeListener?.onTextChange(etContent.text.toString().trim())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    fun showInfo(tip: String, text: String, hint: String) {
        tvTip.text = tip
        etContent.setText(text)
        etContent.hint = hint

        // Making the row visible is what switches on the non-empty check in isValid.
        visibility = View.VISIBLE
    }

    fun clearContent() {
        etContent.setText("")
    }

    fun isValid(): Boolean {
        // For example, a visible row holding "  " trims to empty and returns false, while a hidden
        // empty row returns true.
        return !(visibility == View.VISIBLE && TextUtils.isEmpty(getContent()))
    }

    fun getContent(): String? = etContent.text.toString().trim()

    fun setContent(content: String?) {
            // Null or empty content clears the field instead of setting text.
            if (TextUtils.isEmpty(content)) {
                clearContent()
            } else {
                etContent.setText(content)
            }
        }

    interface OnTextChangeListener {
        fun onTextChange(text: String)
    }

    fun setOnTextChangeListener(listener: OnTextChangeListener) {
        textChangeListener = listener
    }
}
