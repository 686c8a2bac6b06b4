/*
 * A single-selection adapter for the area picker lists that marks only the text of the row at
 * selectedPosition as selected.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R

class ProvinceAdapter(list: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_area_text, list) {

    /**
     * This starts at 0, so the first row shows as selected; AreaPickerPopup calls
     * notifyDataSetChanged after changing it.
     */
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder?, item: String?) {
        bindItem(holder, item)
    }

    // Binds the text and marks the row at selectedPosition as selected
    protected fun bindItem(holder: BaseViewHolder?, s: String?) {
        // The picker's child click handlers depend on this registration.
        holder?.addOnClickListener(R.id.textView)
        val view = holder?.getView<TextView>(R.id.textView)
        view?.setText(s)
        view?.isSelected = (holder != null && selectedPosition == holder.layoutPosition)
    }

}
