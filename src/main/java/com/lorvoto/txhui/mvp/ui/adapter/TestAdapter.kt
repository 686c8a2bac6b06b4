/*
 * Shows a list of strings, one per row, each in the tv_title view of item_test. The adapter starts
 * with no data and uses the same layout for every view type.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import com.jess.arms.base.BaseHolder
import com.jess.arms.base.DefaultAdapter
import com.lorvoto.txhui.R

class TestAdapter protected constructor() : DefaultAdapter<String>(null) {

    override fun getLayoutId(type: Int): Int {
        return R.layout.item_test
    }


    override fun getHolder(view: View?, viewType: Int): BaseHolder<String> {
        return Holder(view)
    }


    class Holder(view: View?) : BaseHolder<String>(view) {

        @BindView(R.id.tv_title) lateinit var mTitle: TextView

        override fun setData(data: String?, position: Int) {
            mTitle.text = data
        }


    }

}
