/*
 * Binds each CircularEnroll into the same row layout used for signed circulars, but with a single
 * enrollment child and a payment-oriented button. convert casts every item to CircularEnroll and
 * calls bindCircularEnroll. That method first binds the circular header: type tag, badges, title,
 * location, price, button state and deadline. It then builds one child row whose status text and
 * button label follow the enrollment's status code. Only unpaid enrollments register btn_sign as a
 * clickable child with the adapter.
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
import com.lorvoto.txhui.mvp.model.entity.CircularEnroll
import com.lorvoto.txhui.mvp.ui.fragment.MyActivityFragment
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as AppImageConfig

class MySignMoneyShowAdapter(cxt: Context) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_my_sign_circular) {

    lateinit var mInflater: LayoutInflater
    lateinit var mImageLoader: ImageLoader
    private val context = cxt

    init {
        mInflater = LayoutInflater.from(cxt)
        // The loader comes from the app component reached through this context. Both fields are
        // set once here and shared by every row.
        mImageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
        val model = item as CircularEnroll
        bindCircularEnroll(holder, model)
    }

    protected fun bindCircularEnroll(helper: BaseViewHolder, item: CircularEnroll) {
        // circular_type 1 shows the circular's own type text in grey; any other value gets the
        // paid-show label in pink.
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
        // A null address shows the nationwide label; otherwise commas become spaces.
        if (item.circular.address == null) {
            helper.setText(R.id.tv_addr, "全国")
        } else
            helper.setText(R.id.tv_addr, item.circular.address!!.replace(",", " "))
        // The sentinels are checked before zero; any other price, such as 150, shows as "150元".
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
        // This overrides the status label, and the deadline check below then overrides both.
        if (item.circular.has_enroll) {
            btnSign?.text="已报名"
            btnSign?.isEnabled=true
        }
        val date = item.circular.deadline_at
        // deadline_at must be non-null, or !! throws. A distance of 0 or less marks the circular
        // ended and disables the button.
        val distance = ApiUtils.getDaysSince(date!!)

        if(distance>0) {
            helper.setText(R.id.tv_time, "剩余" + distance + "天截至报名")
        }else{
            helper.setText(R.id.tv_time, "已截至报名")
            btnSign.text="已结束"
            btnSign.isEnabled=false
        }
        // The button stays visible here, and its label is replaced below according to the
        // enrollment status.
        helper.setGone(R.id.btn_sign, true)
        val layoutItem = helper.getView<LinearLayout>(R.id.layout_sign_child)
        val childLayout = mInflater.inflate(R.layout.item_my_sign_circular_child, layoutItem, false)
        // Exactly one child row is built, from the enrollment itself rather than from a list.
        val enroll=item
            //头像
            mImageLoader.loadImage(context, AppImageConfig.builder()
                    .imageView(childLayout.findViewById<View>(R.id.iv_header) as ImageView)
                    .url(enroll.child_star.thumbAvatar)
                    .circleCrop(true)
                    .build() as ImageConfig)
            (childLayout.findViewById<View>(R.id.tv_name) as TextView).text = enroll.child_star.name
            val tvStatus = childLayout.findViewById<View>(R.id.tv_status) as TextView
            // viewCode and payCode both count as paid. These branches change only the label, so
            // isEnabled keeps the value set by the status and deadline checks. A status matching
            // none of the codes leaves tvStatus as the layout defines it and the button with its
            // earlier label.
            if (enroll.status==MyActivityFragment.viewCode||enroll.status==MyActivityFragment.payCode){
                tvStatus.text = "已付款"
                helper.setText(R.id.btn_sign,"查看")
            }else if (enroll.status== MyActivityFragment.unpaidCode)  {
                tvStatus.text = "待付款"
                helper.setText(R.id.btn_sign,"去支付")
                // Only this branch registers btn_sign for the adapter's child-click listener.
                helper.addOnClickListener(R.id.btn_sign)
            }else if (enroll.status== MyActivityFragment.noteCode)  {
                tvStatus.text = "退款成功"
                helper.setText(R.id.btn_sign,"查看")
            }else if (enroll.status== MyActivityFragment.detailCode)  {
                tvStatus.text = "退款中"
                helper.setText(R.id.btn_sign,"查看")
            }else if (enroll.status== MyActivityFragment.cancelCode)  {
                tvStatus.text = "已取消"
                helper.setText(R.id.btn_sign,"查看")
            }
            // Clearing just before adding keeps a recycled row at exactly one child.
            layoutItem.removeAllViews()
            layoutItem.addView(childLayout)

    }
}
