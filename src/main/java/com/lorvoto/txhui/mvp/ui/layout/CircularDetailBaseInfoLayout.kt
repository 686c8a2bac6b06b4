/*
 * A header layout that fills a circular's detail view from a Circular entity in one of two styles,
 * chosen by bindCircular's isCircular flag. The circular style shows type and interview tags, VIP
 * and verification tags, the post time and a real-name row. The other style shows shoot time,
 * cycle, publisher, platform, refund and price. ButterKnife binds the child views in
 * onFinishInflate, so bindCircular and getDeadText work only after inflation. The contact row's
 * browse click is forwarded to whatever ContactBrowseListener is stored at that moment.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants

/**
 * 通告详情基本信息布局
 */
class CircularDetailBaseInfoLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {

  /**
   * Stays null until setOnContactBrowseClickListener is called. The click lambda reads it at click
   * time, so a listener set after bindCircular still receives clicks.
   */
  private var contactListener: ContactBrowseListener? = null
  var cxt: Context = cxt

  @BindView(R.id.tv_yellow) lateinit var mTVYellow: TextView
  @BindView(R.id.tv_blue) lateinit var mTVBlue: TextView
  @BindView(R.id.tv_pink) lateinit var mTVPink: TextView
  @BindView(R.id.tv_normal_one) lateinit var mTVNormalOne: TextView
  @BindView(R.id.tv_normal_two) lateinit var mTVNormalTwo: TextView
  @BindView(R.id.tv_title) lateinit var mTVTitle: TextView
  @BindView(R.id.layout_deadline) lateinit var mLayoutDeadLine: CircularBaseRowLayout
  @BindView(R.id.layout_real_name) lateinit var mLayoutRealName: CircularBaseRowLayout
  @BindView(R.id.layout_contact) lateinit var mLayoutContact: CircularBaseRowLayout
  @BindView(R.id.layout_addr) lateinit var mLayoutAddr: CircularBaseRowLayout
  @BindView(R.id.layout_post_time) lateinit var mLayoutPostTime: CircularBaseRowLayout
  @BindView(R.id.layout_platform) lateinit var mLayoutPlatform: CircularBaseRowLayout
  @BindView(R.id.layout_refund) lateinit var mLayoutRefund: CircularBaseRowLayout
  @BindView(R.id.layout_shooot_around) lateinit var mLayoutShootAround: CircularBaseRowLayout
  @BindView(R.id.layout_shooot_time) lateinit var mLayoutShootTime: CircularBaseRowLayout
  @BindView(R.id.layout_sign_money) lateinit var mLayoutSignMoney: CircularBaseRowLayout
  @BindView(R.id.layout_type) lateinit var mLayoutType: CircularBaseRowLayout
  @BindView(R.id.layout_publisher) lateinit var mLayoutPublisher: CircularBaseRowLayout
  @BindView(R.id.layout_intro) lateinit var mLayoutIntro: CircularBaseRowLayout

  /**
   * The child views exist only once inflation is done. Reading any lateinit view field before this
   * bind throws UninitializedPropertyAccessException.
   */
  override fun onFinishInflate() {
    super.onFinishInflate()
    ButterKnife.bind(this)
  }

  // 获取截至时间
  fun getDeadText(): String = mLayoutDeadLine.mTVValue.text.toString()

  fun bindCircular(isCircular: Boolean, circular: Circular) {
    mTVTitle.text = circular.title
    // deadline_at must be non-null here, or the !! throws. A result of 3 shows 还剩3天, while 0 or
    // any negative value shows 已经截至.
    val deadDays = ApiUtils.getDaysSince(circular.deadline_at!!)
    if (deadDays > 0) {
      mLayoutDeadLine.setTipAndValue("报名截至", "还剩" + deadDays + "天")
    } else {
      mLayoutDeadLine.setTipAndValue("报名截至", "已经截至")
    }

    // 联系方式
    mLayoutContact.mTVBrowse.setOnClickListener(null)
    // The click handler is cleared just before this, so a rebind that shows plain contact text
    // does not keep the earlier handler. Browsing is offered only when the contact is empty and
    // has_enroll is true.
    if (TextUtils.isEmpty(circular.contact)) {
      if (circular.has_enroll) {
        mLayoutContact.setTipAndBrowse("联系方式", "申请查看")
        // The safe call makes a click do nothing while no listener is set.
        mLayoutContact.mTVBrowse.setOnClickListener(View.OnClickListener { contactListener?.onContactBrowse() })
      } else {
        mLayoutContact.setTipValueColor("联系方式:", "黄金VIP和认证童星报名后可见", R.color.colorPink)
      }
    } else {
      mLayoutContact.setTipValueColor("联系方式:", circular.contact, R.color.colorPink)
    }

    if (isCircular) {
      // 通告样式
      mTVNormalOne.text = circular.type
      val require_interview = circular.require_interview
      // Only 1 means an interview is needed; 0 or any other value shows 不需要面试.
      if (require_interview != 1) {
        mTVNormalTwo.text = "不需要面试"
      } else {
        mTVNormalTwo.text = "需要面试"
      }

      mTVNormalOne.visibility = View.VISIBLE
      mTVNormalTwo.visibility = View.VISIBLE

      val require_vip = circular.require_vip
      // Only a value of 1 sets the tag and makes it visible. Otherwise the view's visibility is
      // left as it was.
      if (require_vip == 1) {
        mTVYellow.text = "VIP专享"
        mTVYellow.visibility = View.VISIBLE
      }
      val require_verify = circular.require_verify
      if (require_verify == 1) {
        mTVBlue.text = "认证童星"
        mTVBlue.visibility = View.VISIBLE
      }

      mLayoutPostTime.setTipAndValue("发布时间:", circular.created_at)
      // Commas become spaces, so "A,B" shows as "A B". A null address passes null through to the
      // row.
      mLayoutAddr.setTipAndValue("招募地址:", circular.address?.replace(","," "))

      // A status matching none of the three constants leaves the real-name row as it was before.
      if (circular.circular_lord != null) {
        // 未匹配的状态不更新实名认证行
        val realNameStatus = circular.circular_lord?.status
        if (realNameStatus == AppConstants.lordStatusUnverified) {
          mLayoutRealName.setTipAndValue("实名认证:", "未实名")
        } else if (realNameStatus == AppConstants.lordStatusVerified) {
          mLayoutRealName.setTipAndValue("实名认证:", "已实名")
        } else if (realNameStatus == AppConstants.lordStatusPending) {
          mLayoutRealName.setTipAndValue("实名认证:", "待审核")
        }
      } else {
        mLayoutRealName.setTipAndValue("实名认证:", "未实名")
      }

    } else {
      // 演出样式
      mTVPink.text = "付费演"
      mTVPink.visibility = View.VISIBLE

      mLayoutShootTime.setTipAndValue("拍摄时间:", circular.start_at)
      mLayoutShootAround.setTipAndValue("拍摄周期:", circular.cycle)
      mLayoutAddr.setTipAndValue("拍摄地址:", circular.address?.replace(","," "))
      // 发布方
      if (circular.circular_lord == null) {
        // With no circular_lord, the poster's nickname is shown with the 未实名 tag. Otherwise the
        // lord's name is shown with 已实名.
        mLayoutPublisher.setTipValueTag("发布方:", circular.user.nickname, "未实名")
      } else {
        mLayoutPublisher.setTipValueTag("发布方:", circular.circular_lord?.name, "已实名")
      }

      mLayoutType.setTipAndValue("类型:", circular.type)
      mLayoutPlatform.setTipAndValue("播放平台", circular.video_platform)

      // Only refund == 1 shows the refund text; every other value shows 不支持退款.
      mLayoutRefund.setTipAndValue("是否退款:", if (circular.refund == 1) "未公映退款" else "不支持退款")
      // The price is shown as a lower bound, so a price of 50 shows as 50元起.
      mLayoutSignMoney.setTipAndValue("报名费用:", circular.price.toString() + "元起")
      mLayoutIntro.setTipAndValue("说明:", circular.intro)
    }
  }

  /**
   * 联系方式点击监听
   */
  interface ContactBrowseListener {
    // 浏览联系方式
    fun onContactBrowse()
  }

  /**
   * Only one listener is kept, and each call replaces the previous one.
   */
  fun setOnContactBrowseClickListener(listener: ContactBrowseListener) {
    contactListener = listener
  }
}
