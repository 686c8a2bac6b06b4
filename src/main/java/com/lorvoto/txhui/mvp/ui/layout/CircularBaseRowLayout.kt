/*
 * Shows a row with a tip label beside either a value, optionally coloured or tagged, or a browse
 * label. Child text views are bound only in onFinishInflate, so setters work only after inflation,
 * and each setter also makes the row visible.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R

class CircularBaseRowLayout(var cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {


    @BindView(R.id.tv_tip)
    lateinit var mTVTip: TextView

    @BindView(R.id.tv_tag)
    lateinit var mTVTag: TextView

    @BindView(R.id.tv_value)
    lateinit var mTVValue: TextView

    @BindView(R.id.tv_browse)
    lateinit var mTVBrowse: TextView


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Fills the four lateinit view fields from inflated children; using a setter before this
        // throws UninitializedPropertyAccessException.
        ButterKnife.bind(this)
    }

    fun setTipAndValue (tip:String,value:String?) {
        mTVTip.text = tip
        mTVValue.text = value

        visibility = View.VISIBLE
        mTVValue.visibility = View.VISIBLE
    }

    fun setTipValueColor(tip: String, value: String?, color: Int) {
        mTVTip.text = tip
        mTVValue.text = value
        // color is a colour resource id, not an ARGB value.
        mTVValue.setTextColor(cxt.resources.getColor(color))

        visibility = View.VISIBLE
        mTVValue.visibility = View.VISIBLE
    }
    fun setTipValueTag(tip: String, value: String?, tag:String) {
        mTVTip.text = tip
        mTVValue.text = value
        mTVTag.text = tag

        mTVTag.visibility = View.VISIBLE
        visibility = View.VISIBLE
        mTVValue.visibility = View.VISIBLE
    }
    fun setTipAndBrowse (tip:String,tag:String) {
        mTVTip.text = tip
        // The value view is hidden and its old text is kept, so the browse label shows in its
        // place.
        mTVValue.visibility = View.GONE
        mTVBrowse.text = tag

        mTVBrowse.visibility = View.VISIBLE
        visibility = View.VISIBLE

        // Setting any listener makes the label clickable, so it takes clicks that would otherwise
        // reach parent views.
        mTVBrowse.setOnClickListener(EmptyClickListener)
    }

    // Swallows clicks on the browse label without doing anything
    private object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

}
