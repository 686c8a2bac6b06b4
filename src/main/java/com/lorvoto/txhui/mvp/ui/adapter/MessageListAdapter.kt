/*
 * Binds a list of notice entries to several row layouts, picking each layout by the entry's item
 * type and filling texts, images and buttons from the notice's nested extra data. A full bind runs
 * through convert into convertItem, while a bind that carries a payload goes to convertPayloads,
 * which only refreshes the apply-contact buttons. updateStatus writes a new decision into the
 * notice and posts that payload, so a row changes without being fully rebound. Clicks on the agree
 * and refuse buttons are passed to the registered OnArrowClickListener with the enroll id, the
 * user id and the row's current position.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.support.v7.widget.CardView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Notice
import com.lorvoto.txhui.mvp.ui.activity.ChildrenInfoActivity
import com.lorvoto.txhui.mvp.ui.activity.MessageListActivity
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DateUtils
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.image2.ImageLoader

/**
 * The list is handed to the multi-type base adapter, which takes each row's layout from the item
 * type of its notice, using the mapping registered in init.
 */
class MessageListAdapter(val context: Context, list: List<Notice>) : BaseMultiItemQuickAdapter<Notice, BaseViewHolder>(list) {

    /**
     * Nullable, so every image load below is skipped when the app component gives no loader.
     */
    private val imageLoader: com.jess.arms.http.imageloader.ImageLoader?

    init {
        // The system and highlight types share one layout but stay separate view types, so
        // RecyclerView recycles them apart and the pink name colour set for highlight rows never
        // reaches a system row.
        addItemType(MessageListActivity.typeSystemMessage(), R.layout.item_system_message)
        addItemType(MessageListActivity.typeDynamic(), R.layout.item_system_message_dynamic)
        addItemType(MessageListActivity.typeApplyContact(), R.layout.item_system_message_apply_circular_contact)
        addItemType(MessageListActivity.typeHighlightMessage(), R.layout.item_system_message)
        addItemType(MessageListActivity.typeOfficialActivity(), R.layout.item_official_message_activity)
        addItemType(MessageListActivity.typeOfficialCircular(), R.layout.item_official_message_circular)

        // Uses the same layout as the dynamic type, but convertItem binds nothing for it, so its
        // views keep whatever the layout declares.
        addItemType(MessageListActivity.typeOtherDynamic(), R.layout.item_system_message_dynamic)
        imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }

    override fun convert(helper: BaseViewHolder, item: Notice) {
        convertItem(helper, item)
    }

    /**
     * payloads不为空时只刷新该条目中按钮的状态，否则完整绑定
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // Every bind goes through here, so both the full bind and the payload-only refresh are
        // chosen in convertPayloads.
        convertPayloads(holder, position, payloads)
    }

    /**
     * Dispatches on the holder's view type rather than on the notice, so the branch always matches
     * the layout that was inflated for that holder.
     */
    protected fun convertItem(helper: BaseViewHolder, notice: Notice) {
        when (helper.itemViewType) {
            MessageListActivity.typeSystemMessage() -> {
                helper.setText(R.id.tv_name, notice.title)
                helper.setText(R.id.tv_time, notice.created_at)
                helper.setText(R.id.tv_content, notice.content)
            }
            MessageListActivity.typeDynamic() -> {
                helper.setText(R.id.tv_tag_name, notice.title)
                helper.setText(R.id.tv_time, notice.created_at)
                helper.setText(R.id.tv_content, notice.content)
                // The nickname and avatar come from the optional user object, and a missing avatar
                // URL is passed on as an empty string.
                helper.setText(R.id.tv_name, notice.extra.data?.user?.nickname)
                imageLoader?.let {
                    it.loadImage(context, ImageLoader.builder()
                            .url(notice.extra.data?.user?.thumb ?: "")
                            .imageView(helper.getView<View>(R.id.iv_header) as ImageView?)
                            .circleCrop(true)
                            .build())
                }
            }
            MessageListActivity.typeHighlightMessage() -> {
                helper.getView<TextView>(R.id.tv_name).setTextColor(context.resources.getColor(R.color.colorPink))
                helper.setText(R.id.tv_name, notice.title)
                helper.setText(R.id.tv_time, notice.created_at)
                helper.setText(R.id.tv_content, notice.content)
            }
            MessageListActivity.typeApplyContact() -> {
                val star = notice.extra.data?.circular_enroll?.child_star
                imageLoader?.let {
                    it.loadImage(context, ImageLoader.builder()
                            .imageView(helper.getView<View>(R.id.iv_header) as ImageView?)
                            .url(star?.thumbAvatar ?: "")
                            .build())
                }
                // The star id is read only when the avatar is tapped, so a star without an id
                // fails at that moment rather than during binding.
                helper.setOnClickListener(R.id.iv_header, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ChildrenInfoActivity.start(context, star?.id!!)
                    }
                })
                helper.setText(R.id.tv_name, star?.name)
                helper.setText(R.id.tv_time, notice.created_at)
                // The parts are joined into one string, so an age of 5 shows as 5 followed by the
                // age unit, and a height of 120 shows as 120cm.
                helper.setText(R.id.tv_age, "" + star?.age + "岁")
                helper.setText(R.id.tv_height, "" + star?.body_height + "cm")
                // Commas are removed with no replacement here, so "A,B" shows as "AB", whereas the
                // activity branch turns the same input into "A B".
                helper.setText(R.id.tv_addr, "" + star?.address?.replace(",", ""))
                helper.setText(R.id.tv_content, notice.content)
                val btnArrow = helper.getView<QMUIRoundButton>(R.id.btn_arrow)
                // The layout's original button label is kept in the tag on first bind, so a
                // recycled row that last showed a decided label can show the original again when
                // its status is null.
                if (btnArrow.tag == null) btnArrow.tag = btnArrow.text.toString()
                // Three states: null means undecided, true means agreed and false means refused.
                // In this version of the base holder, setGone with true makes a view visible, so
                // only undecided rows show the refuse button.
                val status = notice.extra.data?.status
                if (status == null) {
                    helper.setGone(R.id.btn_refused, true)
                    btnArrow.text = btnArrow.tag as String
                    btnArrow.isEnabled = true
                    btnArrow.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View) {
                            // The listener is checked when the button is clicked, not when the row
                            // is bound, so a listener set after binding still gets clicks.
                            if (listener != null) {
                                // The ids are read from the captured notice, while layoutPosition
                                // is the holder's position at click time, which can differ from
                                // the position it was bound at.
                                listener!!.onArrowClick(notice.extra.data?.circular_enroll?.id!!, notice.extra.data?.user?.id!!,
                                        helper.layoutPosition)
                            }
                        }
                    })
                    helper.setOnClickListener(R.id.btn_refused, object : View.OnClickListener {
                        override fun onClick(view: View) {
                            if (listener != null) {
                                listener!!.onRefuseClick(notice.extra.data?.circular_enroll?.id!!, notice.extra.data?.user?.id!!,
                                        helper.layoutPosition)
                            }
                        }
                    })
                } else if (status) {
                    helper.setGone(R.id.btn_refused, false)
                    btnArrow.isEnabled = false
                    btnArrow.text = "已同意"
                } else if (!status) {
                    helper.setGone(R.id.btn_refused, false)
                    btnArrow.isEnabled = false
                    btnArrow.text = "已拒绝"
                }
            }
            MessageListActivity.typeOfficialActivity() -> {
                helper.setText(R.id.tv_msg_time, notice.created_at)
                helper.setText(R.id.tv_msg_title, notice.title)
                helper.setText(R.id.tv_addr, notice.extra.data?.activity?.address?.replace(",", " "))
                // A price of 0 shows the free label; any other value is shown with a currency
                // sign, for example 50 shows as ¥50 followed by the from-price suffix.
                if (notice.extra.data?.activity?.price == 0)
                    helper.setText(R.id.tv_money, "免费")
                else
                    helper.setText(R.id.tv_money, "¥" + notice.extra.data?.activity?.price + "起")

                // Only require_vip equal to 1 shows the VIP tag; every other value hides it.
                if (notice.extra.data?.activity?.require_vip == 1)
                    helper.setGone(R.id.tv_vip, true)
                else
                    helper.setGone(R.id.tv_vip, false)

                // Needs a non-null deadline. A result of zero or below shows the closed label, and
                // 3 shows a three-day countdown.
                val days = DateUtils.getDaysSince(notice.extra.data?.activity?.deadline_at!!)
                if (days <= 0)
                    helper.setText(R.id.tv_deadline, "已截至报名")
                else
                    helper.setText(R.id.tv_deadline, "" + days + "天后截至报名")
                imageLoader?.let {
                    it.loadImage(context, ImageLoader.builder()
                            .imageView(helper.getView<View>(R.id.iv_poster) as ImageView?)
                            .url(notice.extra.data?.activity?.cover
                                    ?: "")
                            .transforms(CenterCrop(), RoundedCorners(DensityUtils.dp2px(5f)))
                            .build())
                }
            }
            MessageListActivity.typeOfficialCircular() -> {
                val circular = notice.extra.data?.circular_enroll?.circular

                helper.setText(R.id.tv_msg_time, circular?.created_at)
                helper.setText(R.id.tv_msg_title, circular?.title)

                val cardView = helper.getView<CardView>(R.id.cardView)
                cardView.setCardBackgroundColor(context.resources.getColor(R.color.colorLightGray))

                // A circular_type of 1 shows the circular's own type text in grey, and every other
                // value shows the fixed paid label in pink.
                if (circular?.circular_type == 1) {
                    helper.setText(R.id.tv_type, circular.type)
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border)
                    helper.setTextColor(R.id.tv_type, context.resources.getColor(R.color.colorTextTip))

                } else {
                    helper.setText(R.id.tv_type, "付费演")
                    helper.setBackgroundRes(R.id.tv_type, R.drawable.bg_border_pink)
                    helper.setTextColor(R.id.tv_type, context.resources.getColor(R.color.colorPink))
                }

                helper.setText(R.id.tv_title, notice.title)

                if (circular?.address == null)
                    helper.setText(R.id.tv_addr, "全国")
                else
                    helper.setText(R.id.tv_addr, circular.address!!.replace(",", " "))

                val price = circular?.price
                // The two special price constants are checked before zero, so a special value is
                // never shown as free or as a number of yuan.
                if (price == AppConstants.priceSelfQuote) {
                    helper.setText(R.id.tv_money, "自报价")
                } else if (price == AppConstants.priceNegotiable) {
                    helper.setText(R.id.tv_money, "面议")
                } else {
                    if(circular?.price == 0)
                        helper.setText(R.id.tv_money, "免费")
                    else
                        helper.setText(R.id.tv_money, "" + circular?.price + "元")
                }

                val btnSign = helper.getView<Button>(R.id.btn_sign)
                // Each step can overwrite the previous one: the notice status sets a first state,
                // enrollment then overrides it, and a passed deadline overrides both. For example,
                // status 2 with has_enroll true and a passed deadline ends with the ended label
                // and a disabled button.
                when (notice.status) {
                    1 -> {
                        btnSign?.text = "审核中"
                        btnSign?.isEnabled = false
                    }
                    2 -> {
                        btnSign?.text = "报名"
                        btnSign?.isEnabled = true
                    }
                    3 -> {
                        btnSign?.text = "已结束"
                        btnSign?.isEnabled = false
                    }
                }

                if (circular != null && circular.has_enroll) {
                    btnSign?.text = "已报名"
                    btnSign?.isEnabled = true
                }

                // The circular's deadline must be non-null here. The deadline check runs after the
                // enrollment check, so an expired circular always ends disabled even when the user
                // has enrolled.
                val miao = DateUtils.getDaysSince(circular?.deadline_at!!)
                if (miao > 0)
                    helper.setText(R.id.tv_time, "剩余" + miao + "天截至报名")
                else {
                    helper.setText(R.id.tv_time, "已截至报名")
                    btnSign?.text = "已结束"
                    btnSign?.isEnabled = false
                }

                // The sign button is handed to the base adapter's child-click handling rather than
                // given its own listener here.
                helper.addOnClickListener(R.id.btn_sign)

                // A null or zero count clears the text so a recycled view does not keep a previous
                // count.
                if (circular!!.enrolls_count != null && circular.enrolls_count != 0)
                    helper.setText(R.id.tv_sign_num, "已有" + circular.enrolls_count + "人报名")
                else
                    helper.setText(R.id.tv_sign_num, "")
            }
            MessageListActivity.typeOtherDynamic() -> {
            }
            MessageListActivity.typeNoLayout() -> {
            }
        }

    }

    /**
     * A non-empty payload means only the apply-contact buttons are updated from the current list
     * entry, leaving texts and images as they were; an empty payload falls back to the base
     * class's full bind.
     */
    fun convertPayloads(helper: BaseViewHolder, position: Int, payloads: List<Any>) {
        if (!payloads.isEmpty()) {
            val btnArrow = helper.getView<QMUIRoundButton>(R.id.btn_arrow)
            // Reads the list at the bound position, so this needs the status already written by
            // updateStatus before the payload arrives.
            val status = data[position].extra.data?.status
            if (status == null) {
                helper.setGone(R.id.btn_refused, true)
                btnArrow.isEnabled = true
                btnArrow.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (listener != null) {
                            // The ids are looked up in the list at click time by the position
                            // captured at bind, so they follow later changes to the entry at that
                            // index.
                            listener!!.onArrowClick(data[position].extra.data?.circular_enroll?.id!!, data[position].extra.data?.user?.id!!,
                                    helper.layoutPosition)
                        }
                    }
                })
                helper.setOnClickListener(R.id.btn_refused, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (listener != null) {
                            listener!!.onRefuseClick(data[position].extra.data?.circular_enroll?.id!!, data[position].extra.data?.user?.id!!,
                                    helper.layoutPosition)
                        }
                    }
                })
            } else if (status) {
                helper.setGone(R.id.btn_refused, false)
                btnArrow.isEnabled = false
                btnArrow.text = "已同意"
            } else if (!status) {
                helper.setGone(R.id.btn_refused, false)
                btnArrow.isEnabled = false
                btnArrow.text = "已拒绝"
            }
        } else {
            super.onBindViewHolder(helper, position, payloads)
        }
    }

    /**
     * Set from outside and read only inside click handlers; while it is null, clicks on agree and
     * refuse do nothing.
     */
    private var listener: OnArrowClickListener? = null

    fun setListener(listener: OnArrowClickListener) {
        this.listener = listener
    }

    /**
     * Both callbacks receive the enroll id, the user id and the row's layout position, which can
     * then be passed back to updateStatus.
     */
    interface OnArrowClickListener {
        fun onArrowClick(enrollId: Int, user_id: Int, position: Int)
        fun onRefuseClick(enrollId: Int, user_id: Int, position: Int)
    }

    /**
     * 更新指定位置条目的审核状态并局部刷新
     */
    fun updateStatus(status: Int, position: Int) {
        // An input of 1 stores true (agreed) and any other value stores false (refused); if the
        // notice has no data object, nothing is stored but the refresh is still posted.
        val data = data[position].extra.data
        data?.status = status == 1
        // Passing a payload makes the next bind of this row take the partial path in
        // convertPayloads. For example, updateStatus(2, 3) shows the refused label and disables
        // the button on row 3 without rebinding its texts.
        notifyItemChanged(position, AppConstants.payloadsCircularContact)
    }
}
