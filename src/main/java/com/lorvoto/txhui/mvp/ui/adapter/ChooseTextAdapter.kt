/*
 * Shows each string in tv_info and marks that view selected when its row's layout position equals
 * selectedPosition. The caller sets that field and refreshes the list to apply it.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R

class ChooseTextAdapter(list: List<String>) 
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_post_text, list) {
    /**
     * -1 leaves every row unselected.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder?, item: String) {
        bindText(holder, item)
    }

    protected fun bindText(holder: BaseViewHolder?, item: String) {
        var tvInfo = holder?.getView<TextView>(R.id.tv_info)
        tvInfo?.text = item

        if (selectedPosition == holder?.layoutPosition) {
            tvInfo?.isSelected = true
        } else {
            tvInfo?.isSelected = false
        }
    }
}
