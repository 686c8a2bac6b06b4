/*
 * Binds each SignCircular into an item_my_sign_circular row: a type tag, VIP and verification
 * badges, title, location, price label, a deadline line, and one child row per enrollment. convert
 * casts every item to SignCircular, so any other type throws ClassCastException. It then calls
 * bindSignCircular, which reads item.circular for the header and item.enrolls for the children.
 * All rows share the inflater and image loader set up in init.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageConfig
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.SignCircular
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as AppImageConfig

class MySignCircularAdapter(cxt: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_sign_circular) {

    lateinit var mInflater: LayoutInflater
    lateinit var mImageLoader: ImageLoader
    private val context = cxt

    init {
        mInflater = LayoutInflater.from(cxt)
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val model = item as SignCircular
        bindSignCircular(holder, model)
    }

    protected fun bindSignCircular(helper: BaseViewHolder, item: SignCircular) {
        // circular_type 1 shows the circular's own type text in the grey border style; any other
        // value gets the paid-show label in pink.
        if (item.circular.circular_type == 1) {
            helper.setText(R.id.tv_type, item.circular.type)//通告类型
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
            helper.setTextColor(R.id.tv_type, context.resources.getColor(R.color.colorTextTip))
        } else {//演出
            helper.setText(R.id.tv_type, "付费演")
            helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border_pink)
            helper.setTextColor(R.id.tv_type, context.resources.getColor(R.color.colorPink))
        }

        // setGone(id, true) shows the view and false hides it, so each badge appears only when its
        // flag is 1.
        if (item.circular.require_vip == 1) {
            helper.setGone(R.id.tv_vip, true)
        } else {
            helper.setGone(R.id.tv_vip, false)
        }

        if (item.circular.require_verify == 1) {
            helper.setGone(R.id.tv_verify, true)
        } else {
            helper.setGone(R.id.tv_verify, false)
        }

        helper.setText(R.id.tv_title, item.circular.title)
        // A null address shows the nationwide label; otherwise commas become spaces, so "a,b"
        // shows as "a b".
        if (item.circular.address == null) {
            helper.setText(R.id.tv_addr, "全国")
        } else
            helper.setText(R.id.tv_addr, item.circular.address!!.replace(",", " "))
        // The two AppConstants sentinels are checked before zero, so they win over the plain
        // number; any other price, such as 150, shows as "150元".
        if (item.circular.price == AppConstants.priceSelfQuote) {
            helper.setText(R.id.tv_money, "自报价")
        } else if (item.circular.price == AppConstants.priceNegotiable) {
            helper.setText(R.id.tv_money, "面议")
        } else if (item.circular.price == 0) {
            helper.setText(R.id.tv_money, "免费")
        } else {
            helper.setText(R.id.tv_money, item.circular.price.toString() + "元")
        }

        val btnSign = helper.getView<QMUIRoundButton>(R.id.btn_sign)
        // A status outside 1 to 3 leaves the button's text and enabled state as the recycled
        // holder last had them.
        if (item.circular.status == 1) {
            btnSign?.text="审核中"
            btnSign?.isEnabled=false
        } else if (item.circular.status == 2) {
            btnSign?.text="报名"
            btnSign?.isEnabled=true
        } else if (item.circular.status == 3) {
            btnSign?.text="已结束"
            btnSign?.isEnabled=false
        }
        // This runs after the status branch, so an enrolled circular shows the enrolled label,
        // enabled, whatever its status.
        if (item.circular.has_enroll) {
            btnSign?.text="已报名"
            btnSign?.isEnabled=true
        }
        val date = item.circular.deadline_at
        // deadline_at must be non-null here, or !! throws.
        val distance = ApiUtils.getDaysSince(date!!)

        // This check runs last and overrides both steps above. For example, status 2 with
        // has_enroll true and distance 0 ends as "已结束" and disabled.
        if(distance>0) {
            helper.setText(R.id.tv_time, "剩余" + distance + "天截至报名")
        }else{
            helper.setText(R.id.tv_time, "已截至报名")
            btnSign.text="已结束"
            btnSign.isEnabled=false
        }
        // The button is hidden in these rows, whatever state was set above.
        helper.setGone(R.id.btn_sign, false)
        val layoutItem = helper.getView<LinearLayout>(R.id.layout_sign_child)
        // Holders are recycled, so the previous item's children must be removed first, or they
        // would pile up.
        layoutItem.removeAllViews()
        for (enroll in item.enrolls) {
            // The child is inflated without attaching, so the container's layout params apply.
            // Each child shows a circle-cropped avatar, the child star's name and a fixed enrolled
            // status. An empty enrolls list leaves the container empty.
            val childLayout = mInflater.inflate(R.layout.item_my_sign_circular_child, layoutItem, false)
            //头像
            mImageLoader.loadImage(context, AppImageConfig.builder()
                    .imageView(childLayout.findViewById<View>(R.id.iv_header) as ImageView)
                    .url(enroll.child_star.thumbAvatar)
                    .circleCrop(true)
                    .build() as ImageConfig)
            (childLayout.findViewById<View>(R.id.tv_name) as TextView).text = enroll.child_star.name
            (childLayout.findViewById<View>(R.id.tv_status) as TextView).text = "已报名"
            layoutItem.addView(childLayout)
        }
    }
}
