/*
 * Lists the photo paths picked for a post, followed by a footer image that acts as the add button.
 * A tap on the footer goes to the OnAddClickListener given to setOnAddClickListener, so the host
 * decides how more photos are picked; until one is set, taps do nothing. Each row's delete icon
 * removes its path from photos and notifies the removed position. It then puts the footer back if
 * none is showing.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R

/**
 * 描述：发帖：选择图片adapter
 */
class PostPhotoAdapter : BaseQuickAdapter<String, PostPhotoAdapter.Holder>, View.OnClickListener {

    private val context: Context
    val photos: List<String>

    private val addImage: ImageView?
    private var listener: OnAddClickListener? = null
    private val imageLoader: ImageLoader

    constructor(context: Context, photos: List<String>) : super(R.layout.item_choose_photo, photos) {
        this.context = context
        this.photos = photos
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
        //添加Footer,默认是+号
        addImage = LayoutInflater.from(context).inflate(R.layout.layout_add_image, null, false) as ImageView?
        addImage?.setImageResource(R.mipmap.my_btn_add_pic)

        addFooterView(addImage)
        addImage?.setOnClickListener({
            listener?.onAddClick()
        })
    }

    override fun convert(helper: Holder?, item: String?) {
        convertPhoto(helper, item)
    }

    /**
     * The delete listener is set again on every bind and captures that bind's photo, so a recycled
     * row deletes the path it currently shows.
     */
    protected fun convertPhoto(helper: Holder?, photo: String?) {
        imageLoader.loadImage(context, GlideImageConfig.builder().url(photo ?: "").imageView(helper?.getPic()).build())

        //删除按钮
        helper?.getDel()?.setOnClickListener({
            // indexOf and remove both act on the first equal path, so with duplicates the first
            // copy goes: in [a, b, a], deleting either a leaves [b, a] and notifies position 0.
            var index = photos.indexOf(photo)
            (photos as MutableCollection<String?>).remove(photo)
            notifyItemRangeRemoved(index, 1)
            //恢复添加按钮
            if (getFooterLayoutCount() == 0) {
                addFooterView(addImage)
            }
        })

    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.iv_del -> {

            }
        }
    }

    class Holder : BaseViewHolder {

        @BindView(R.id.iv_pic)
        lateinit var mIVPic: ImageView
        @BindView(R.id.iv_del)
        lateinit var mIVDel: ImageView

        private val v: View

        /**
         * ButterKnife.bind fills mIVPic and mIVDel here, so getPic and getDel are usable from
         * construction on.
         */
        constructor(v: View) : super(v) {
            this.v = v
            ButterKnife.bind(this, this.v)
        }


        fun getPic(): ImageView {
            return mIVPic
        }

        fun getDel(): ImageView {
            return mIVDel
        }
    }

    fun setOnAddClickListener(listener: OnAddClickListener) {
        this.listener = listener
    }

    interface OnAddClickListener {
        fun onAddClick()
    }
}
