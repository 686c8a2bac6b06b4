/*
 * Shows the child stars offered when writing a post, each as a round avatar. DefaultAdapter holds
 * the list and calls getLayoutId and getHolder to build rows. Each Holder then loads its item's
 * thumbAvatar, circle-cropped, through the app-wide image loader whenever setData runs.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.jess.arms.base.BaseHolder
import com.jess.arms.base.DefaultAdapter
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

/**
 * 描述：发帖：选择明星列表
 */
class PostChildAdapter : DefaultAdapter<ChildStar> {

    constructor(list: List<ChildStar>) : super(list)

    override fun getHolder(v: View, viewType: Int): BaseHolder<ChildStar> {
        return Holder(v)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_child_post
    }


    class Holder(private val v: View) : BaseHolder<ChildStar>(v) {

        @BindView(R.id.iv_pic)
        lateinit var mIVPic: ImageView

        private val imageLoader: ImageLoader

        /**
         * The loader is looked up once per holder, from the app component reached through the
         * view's context, rather than on every bind.
         */
        init {
            this.imageLoader = ArmsUtils.obtainAppComponentFromContext(v.context).imageLoader()
        }

        override fun setData(data: ChildStar, position: Int) {
            imageLoader.loadImage(v.context, GlideImageConfig.builder().url(data.thumbAvatar).imageView(mIVPic).circleCrop(true).build())
        }

    }
}
