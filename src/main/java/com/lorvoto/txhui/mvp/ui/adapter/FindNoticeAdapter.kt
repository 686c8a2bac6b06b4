/*
 * Shows each string in tv_title of item_test. convert picks the path by holder type: a Holder sets
 * text through its ButterKnife-bound field, and any other holder sets it by view id.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R

class FindNoticeAdapter(private val context: Context, list: List<String>) 
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_test, list) {
    private var items: List<String>? = null

    /**
     * ButterKnife binds mTVTest in init, so the field is usable as soon as the holder is built.
     */
    class Holder(v: View) : BaseViewHolder(v) {
        @BindView(R.id.tv_title)
        lateinit var mTVTest: TextView

        init {
            ButterKnife.bind(this, v)
        }
    }

    init {
        this.items = list
    }

    override fun convert(holder: BaseViewHolder?, o: String?) {
        // Holder instances use the bound view; any other BaseViewHolder sets the title by id.
        if (holder is Holder) bindText(holder, o) else holder?.setText(R.id.tv_title, o)
    }

    protected fun bindText(holder: Holder?, s: String?) {
        holder?.mTVTest?.setText(s)
    }
}
