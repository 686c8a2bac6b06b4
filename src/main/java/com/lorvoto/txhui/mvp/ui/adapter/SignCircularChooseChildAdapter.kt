/*
 * Lists child stars to pick one from, showing each one's round avatar, name and profile completion
 * score, where a score of 80 shows as 80%. selectedPosition marks the picked row and is read only
 * while a row is bound, so a change shows only once rows are bound again.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

class SignCircularChooseChildAdapter : BaseQuickAdapter<ChildStar, BaseViewHolder> {


    private val context: Context
    private val imageLoader: ImageLoader?
    var selectedPosition=-1

    constructor(cxt: Context,list:List<ChildStar>) : super(R.layout.item_sign_circular_choose_child,list) {
        this.context = cxt
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }


    override fun convert(helper: BaseViewHolder?, item: ChildStar?) {
        bindItem(helper,item as ChildStar)
    }

    protected fun bindItem(helper: BaseViewHolder?, item: ChildStar) {
        //先加载头像
        if (imageLoader != null) {
            imageLoader.loadImage(context,GlideImageConfig.builder().url(item.thumbAvatar).circleCrop(true).imageView(helper?.getView<ImageView>(R.id.iv_header)).build())
        }
        helper?.setText(R.id.tv_name, item.name)
        //完成度
        helper?.setText(R.id.tv_info_progress, "" + item.score + "%")
        //勾选按钮
        if (helper!=null && selectedPosition == helper.layoutPosition){
            helper.setGone(R.id.cb_check,true)
        }else if (helper!=null){
            helper.setGone(R.id.cb_check,false)
        }
    }
}
