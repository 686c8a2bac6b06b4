/*
 * A single-selection list adapter: rows show strings from the given list, and the row at
 * selectedPosition has both its text and its flag icon marked selected.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R

class ListContentAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter_menu, list) {

    /**
     * Changing this restyles rows only after the caller refreshes the list.
     */
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder?, item: String?) {
        bindItem(holder, item)
    }

    // Binds the text and marks the row at selectedPosition as selected
    protected fun bindItem(holder: BaseViewHolder?, s: String?) {
       // This makes text taps arrive through setOnItemChildClickListener handlers.
       holder?.addOnClickListener(R.id.textView)
        val view = holder?.getView<TextView>(R.id.textView)
        view?.setText(s)
        view?.isSelected = (holder != null && selectedPosition == holder.layoutPosition)

       val  item = holder?.getView<ImageView>(R.id.iv_flag)
        item?.isSelected = selectedPosition == holder!!.layoutPosition
    }

}
