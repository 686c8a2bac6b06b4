/*
 * Binds TXMessage items, passed in as the initial list, into item_my_message rows with a title, an
 * icon resource, optional content and a count badge. convert casts each entry, so the list may
 * hold only TXMessage objects.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.TXMessage
import com.lorvoto.txhui.mvp.ui.widget.TipView

class MyMessageAdapter(list: MutableList<TXMessage>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_message, list) {

    override fun convert(holder: BaseViewHolder, o: Any) {
        bindMessage(holder, o as TXMessage)
    }

    protected fun bindMessage(helper: BaseViewHolder, item: TXMessage) {

        helper.setText(R.id.tv_name, item.title)

        helper.setImageResource(R.id.iv_header, item.imageID)

        // TextUtils.isEmpty is true for both null and "", and in either case the content line is
        // removed (GONE) rather than left blank.
        if (TextUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_content, false)
        } else {
            helper.setGone(R.id.tv_content, true)
            helper.setText(R.id.tv_content, item.content)
        }

        var tv = helper.getView<TipView>(R.id.tv_num)
        // A null count is shown as "0".
        if (item.num != null) {
            tv.setText(item.num.toString())
        } else {
            tv.setText("0")
        }

    }
}
