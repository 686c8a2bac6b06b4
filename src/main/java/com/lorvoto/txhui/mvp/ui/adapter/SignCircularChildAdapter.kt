/*
 * Binds one child star in a sign-up list: round avatar, name, age, height, address, gender icon,
 * verified and VIP badges, and a checkbox. All displayed fields come from item.child_star, and the
 * checkbox follows the item's isChoose flag. The adapter keeps no selection state of its own, so
 * the checkbox changes only when that flag changes and the row is bound again.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.CircularEnrollSignChild
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

class SignCircularChildAdapter : BaseQuickAdapter<CircularEnrollSignChild, BaseViewHolder> {


    private val context: Context
    private val imageLoader: ImageLoader?

    constructor(cxt: Context) : super(R.layout.item_sign_circular_child) {
        this.context = cxt
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }


    override fun convert(helper: BaseViewHolder?, item: CircularEnrollSignChild?) {
        // A null item throws at this cast. The holder stays nullable, and every view call below is
        // skipped when it is null.
        bindChild(helper,item as CircularEnrollSignChild)
    }

    protected fun bindChild(helper: BaseViewHolder?, item: CircularEnrollSignChild) {
        //先加载头像
        if (imageLoader != null) {
            imageLoader.loadImage(context,GlideImageConfig.builder().url(item.child_star.thumbAvatar).circleCrop(true).imageView(helper?.getView<ImageView>(R.id.iv_header)).build())
        }

        helper?.setText(R.id.tv_name, item.child_star.name)
        // An age of 6 shows as 6岁, and a height of 120 as 120cm.
        helper?.setText(R.id.tv_age, "" + item.child_star.age + "岁")
        helper?.setText(R.id.tv_height, "" + item.child_star.body_height + "cm")
        // Every comma is dropped, so "a,b" shows as "ab".
        helper?.setText(R.id.tv_addr, "" + item.child_star.address?.replace(",", ""))

        // Any gender other than the girl value, including null, gets the ic_man_big icon.
        if (item.child_star.gender == AppConstants.getSexGirl()) {
            helper?.setImageResource(R.id.iv_sex, R.mipmap.ic_girl_big)
        } else {
            helper?.setImageResource(R.id.iv_sex, R.mipmap.ic_man_big)
        }

        var auth: ImageView? = helper?.getView<ImageView>(R.id.iv_auth)
        if (item.child_star?.verify == AppConstants.verifiedStatus) {
            auth?.setVisibility(View.VISIBLE)
        } else {
            auth?.setVisibility(View.GONE)
        }

        var vip: ImageView? = helper?.getView<ImageView>(R.id.iv_vip)
        // Comparing with true treats a null vip like false, so no badge is shown; isChoose below
        // works the same way.
        if (item.child_star.vip == true) {
            vip?.setVisibility(View.VISIBLE)
        } else {
            vip?.setVisibility(View.GONE)
        }

        if (item.isChoose == true) {
            helper?.setChecked(R.id.cb_select,true)
        } else {
            helper?.setChecked(R.id.cb_select,false)
        }

    }
}
