/*
 * Fills each item_my_child row with a ChildStar's avatar, name, profile completeness, verification
 * and VIP badges, ID and media counts, and opens ChildrenInfoActivity from the row's edit button.
 * Holder binds its views with ButterKnife when it is created, so convert can set them directly.
 * updateChildLayout is separate from row binding: given a count, it decides whether the
 * RecyclerView, a sibling childView, or both are shown. It needs childView's parent to be a
 * LinearLayout.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

/**
 * 我的童星列表的适配器
 */
class UserChildAdapter(
    private val context: Context,
    rcvView: RecyclerView,
    private var childStars: List<ChildStar>
) :
        BaseQuickAdapter<ChildStar, UserChildAdapter.Holder>(R.layout.item_my_child, childStars) {

    /**
     * Taken once from the app component of the given context, then reused for every row's avatar.
     */
    private var imageLoader: ImageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()


    override fun convert(holder: Holder?, star: ChildStar?) {
        bindChild(holder, star)
    }

    protected fun bindChild(holder: Holder?, star: ChildStar?) {
        // A missing avatar becomes an empty URL. The login_logo placeholder and a circular crop
        // are requested for every row.
        imageLoader.loadImage(
                context,
                ImageLoaderUtils.builder()
                        .url(star?.thumbAvatar ?: "")
                        .imageView(holder?.mIVHeader)
                        .placeholder(R.mipmap.login_logo)
                        .circleCrop(true)
                        .build()
        )

        holder?.mTVName?.setText(star?.name)
        holder?.mTVProgress?.text = "资料完善度: ${star?.score}%"
        // For a score of 80 the text is 资料完善度: 80%; the colon sits at index 5, so the span start
        // passed is 6, just after it.
        holder?.mTVProgress?.setSpanColor(holder.mTVProgress.text.indexOf(":") + 1, context
                .resources.getColor(R.color.colorPink))
        // Visibility is set in both branches, so a recycled row does not keep another star's
        // badge.
        when (star?.verify) {
            AppConstants.verifiedStatus -> {
                holder?.mIVStart?.visibility = View.VISIBLE
                holder?.mIVStart?.setImageResource(R.mipmap.ic_star_small)
            }
            else -> {
                holder?.mIVStart?.visibility = View.GONE
            }
        }
        if (star?.vip == true) {
            holder?.mIVVip?.visibility = View.VISIBLE
            holder?.mIVVip?.setImageResource(R.mipmap.ic_vip_small)
        } else {
            holder?.mIVVip?.visibility = View.GONE
        }
        // With a null star or field, the string templates print the text null.
        holder?.mTVId?.text = "ID: ${star?.id}"
        holder?.mTVPicNum?.text = "${star?.photos_count}"
        holder?.mTVCardNum?.text = "${star?.cards_count}"
        holder?.mTVVideoNum?.text = "${star?.videos_count}"

        // The listener captures this row's star and is replaced on each bind, so a recycled row
        // edits the item it now shows.
        holder?.mBtnEdit?.setOnClickListener {
            ChildrenInfoActivity.start(mContext, star!!)
        }
    }

    /**
     * 根据 num 切换列表和 childView 的显示
     */
    fun updateChildLayout(num: Int, rcv: RecyclerView, childView: LinearLayout) {
        // Checked in order, so zero always takes the first branch. Any other num below
        // AppConstants.stateDefault falls to the last branch, which shows both views, and the
        // middle branch leaves the parent's gravity as it was.
        when {
            num == 0 -> {
                //隐藏列表,居中显示 childView
                rcv.visibility = View.GONE
                (childView.parent as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL or Gravity
                        .CENTER_VERTICAL
                childView.visibility = View.VISIBLE
            }
            num >= AppConstants.stateDefault -> {
                //显示列表,隐藏 childView
                rcv.visibility = LinearLayout.VISIBLE
                childView.visibility = LinearLayout.GONE
            }
            else -> {
                //列表和 childView 都显示
                (childView.parent as LinearLayout).gravity = Gravity.CENTER_VERTICAL
                rcv.visibility = LinearLayout.VISIBLE
                childView.visibility = LinearLayout.VISIBLE
            }
        }
    }

    /**
     * Takes the row view, and ButterKnife fills the lateinit fields in init, so they are usable
     * before convert runs.
     */
    class Holder(v: View) : BaseViewHolder(v) {
        @BindView(R.id.iv_my_child_header) lateinit var mIVHeader: ImageView
        @BindView(R.id.tv_name) lateinit var mTVName: TextView
        @BindView(R.id.iv_start) lateinit var mIVStart: ImageView
        @BindView(R.id.iv_vip) lateinit var mIVVip: ImageView
        @BindView(R.id.tv_id) lateinit var mTVId: TextView
        @BindView(R.id.tv_info_progress) lateinit var mTVProgress: SpanTextView
        @BindView(R.id.tv_pic_num) lateinit var mTVPicNum: TextView
        @BindView(R.id.tv_card_num) lateinit var mTVCardNum: TextView
        @BindView(R.id.tv_video_num) lateinit var mTVVideoNum: TextView
        @BindView(R.id.btn_edit) lateinit var mBtnEdit: QMUIRoundButton

        private val rootView: View = v

        init {
            ButterKnife.bind(this, rootView)
        }

    }

}
