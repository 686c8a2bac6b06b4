/*
 * Shows a fixed list of PostItem entries, each as an icon with a label. DefaultAdapter asks for
 * the layout and holder per view type, and every type gets item_post with Holder.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jess.arms.base.BaseHolder
import com.jess.arms.base.DefaultAdapter
import com.lorvoto.txhui.R

class PostAdapter(list: List<PostAdapter.PostItem>) : DefaultAdapter<PostAdapter.PostItem>(list) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_post

    override fun getHolder(v: View, viewType: Int): BaseHolder<PostItem> = Holder(v)

    class Holder(v: View) : BaseHolder<PostItem>(v) {

        @BindView(R.id.iv_pic)
        lateinit var mIVPic: ImageView

        @BindView(R.id.tv_text)
        lateinit var mTVText: TextView

        override fun setData(data: PostItem, position: Int) {

            mIVPic.setImageResource(data.picID)
            mTVText.text = data.name
        }
    }

    /**
     * picID is passed to setImageResource, so it must be a drawable resource id; name is shown
     * as-is.
     */
    data class PostItem(val picID: Int, val name: String)
}
