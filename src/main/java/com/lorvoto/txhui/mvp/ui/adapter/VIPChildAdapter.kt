/*
 * Renders each ChildStar in item_vip_child with its avatar, name, ID, verification and VIP badges,
 * an expiry line, and an action button whose text depends on the page type. When pageType equals
 * VIPCenterFragment.typeVip, the button and date follow the vip flag and vip_lapsed_at. On any
 * other page they follow the verify status and verify_lapsed_at. Clicks on the button are
 * registered as child clicks, so the adapter's owner handles them through its child-click
 * listener.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

/**
 * VIP 童星列表的适配器
 */
class VIPChildAdapter(
    cxt: Context, pageType: Int,
    list: List<ChildStar>
) :
        BaseQuickAdapter<ChildStar, BaseViewHolder>(R.layout.item_vip_child, list) {
    private var context: Context
    private var pageType: Int
    private var imageLoader: ImageLoader?

    init {
        this.context = cxt
        this.pageType = VIPCenterFragment.typeVip
        this.pageType = pageType
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }

    override fun convert(holder: BaseViewHolder?, item: ChildStar?) {
        bindStar(holder, item)
    }

    protected fun bindStar(holder: BaseViewHolder?, star: ChildStar?) {
        imageLoader?.loadImage(
                context, ImageLoaderUtils.builder()
                .url(star?.thumbAvatar ?: "")
                .circleCrop(true)
                .imageView(holder?.getView<ImageView>(R.id.iv_header))
                .build()
        )

        holder?.setText(R.id.tv_name, star?.name)
        holder?.setText(R.id.tv_id, "ID ${star?.id}")

        val authImageView = holder?.getView<ImageView>(R.id.iv_auth)
        val vip = star?.verify
        // A null verify, or any value other than AppConstants.verifiedStatus, hides the auth
        // badge.
        if (vip != null && vip == AppConstants.verifiedStatus) {
            authImageView?.visibility = View.VISIBLE
        } else {
            authImageView?.visibility = View.GONE
        }

        val vipImageView = holder?.getView<ImageView>(R.id.iv_vip)
        if (star?.vip == true) {
            vipImageView?.visibility = View.VISIBLE
        } else {
            vipImageView?.visibility = View.GONE
        }

        if (pageType == VIPCenterFragment.typeVip) {
            //VIP会员
            if (star?.vip == true) {
                holder?.setText(R.id.btn_open, "续费")
                // A VIP star shows 续费 and its vip_lapsed_at, formatted with the yyyy.MM.dd
                // pattern, in parentheses before 到期.
                holder?.setText(
                    R.id.tv_date,
                    "(${ApiUtils.formatDateString(star?.vip_lapsed_at, "yyyy.MM.dd")}到期)"
                )
            } else {
                holder?.setText(R.id.btn_open, "开通")
                holder?.setText(R.id.tv_date, "(未开通)")
            }

        } else {
            // This starts with the verify expiry date. The pending, unopened and expired branches
            // below overwrite it with a status label, while the verified branch keeps it.
            holder?.setText(
                R.id.tv_date,
                "(${ApiUtils.formatDateString(
                    star?.verify_lapsed_at,
                    "yyyy.MM.dd"
                )}到期)"
            )

            val mBtnOpen = holder?.getView<Button>(R.id.btn_open)
            val star = star?.verify
            // Here the name star holds the verify status, not the ChildStar. A value that matches
            // none of the listed statuses leaves the button's text and visibility untouched.
            if (star == null || star != AppConstants.verifiedStatus) {
                if (star != null && star == AppConstants.pendingStatus) {
                    //待审核
                    mBtnOpen?.visibility = View.GONE
                    mBtnOpen?.text = "开通"
                    holder?.setText(R.id.tv_date, "(待审核)")
                } else if (star != null && star == AppConstants.unopenedStatus) {
                    //未开通
                    mBtnOpen?.visibility = View.VISIBLE
                    mBtnOpen?.text = "开通"
                    holder?.setText(R.id.tv_date, "(未开通)")
                } else if (star != null && star == AppConstants.expiredStatus) {
                    //已过期
                    mBtnOpen?.visibility = View.VISIBLE
                    holder?.setText(R.id.tv_date, "(已过期)")
                    mBtnOpen?.text = "重新开通"
                }
            } else {
                //已认证
                mBtnOpen?.visibility = View.VISIBLE
                mBtnOpen?.text = "续费"
            }
        }
        // This is registered on every bind, so taps on btn_open reach the adapter's item child
        // click listener with this row's position.
        holder?.addOnClickListener(R.id.btn_open)

    }

}
