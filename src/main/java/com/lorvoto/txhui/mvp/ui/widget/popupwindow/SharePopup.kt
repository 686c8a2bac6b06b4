/*
 * A full-screen share sheet: the init block finds the WeChat, Moments, Weibo and QQ buttons plus
 * the close, delete and cancel controls in popup_share_child, and each platform button calls
 * share() with that platform's ShareSDK name before dismissing. The setters store the title, text,
 * image, page or video URL and share type in fields that share() reads only at tap time, so they
 * must run before the user picks a platform; fields no setter touched keep their initial defaults.
 * share() turns the stored type into ShareSDK ShareParams and registers this popup as the
 * platform's action listener, so share results only reach the Timber log. The delete button,
 * unless setActionType hides it, forwards to an optional DelClickListener.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.lorvoto.txhui.R

import java.util.HashMap

import timber.log.Timber

class SharePopup(context: Context) : razerdp.basepopup.BasePopupWindow(context), PlatformActionListener {
    /**
     * Assigned in init, so they are ready before any setter runs; the casts there throw if an id
     * is missing from the layout.
     */
    lateinit var mBtnFriend: TextView
    lateinit var mBtnWeibo: TextView
    lateinit var mBtnWeChat: TextView
    lateinit var mBtnQQ: TextView
    lateinit var mIVClose: ImageView
    lateinit var mTVDel: TextView
    lateinit var mTVCancle: TextView

    /**
     * These defaults are what share() sends when no setter replaces them, and shareType starts as
     * a web page share.
     */
    private var title = "示例应用"
    private var content = "全国第一个最大最可靠的儿童演艺通告信息提供平台"
    private var imgUrl = "https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=2791242620,1981153399&fm=58&s=2136369B9030698A5AF9A5CE030040B3&bpow=121&bpoh=75"
    private var webUrl = "http://www.sample-app.example/"
    private var videoUrl = "http://www.sample-app.example/"
    private var shareType = typeWebpage

    private var listener: DelClickListener? = null

    init {
        setPopupWindowFullScreen(true)
        mBtnFriend = findViewById(R.id.tv_friends) as TextView
        mBtnWeibo = findViewById(R.id.tv_weibo) as TextView
        mBtnWeChat = findViewById(R.id.tv_wechat) as TextView
        mBtnQQ = findViewById(R.id.tv_qq) as TextView
        mIVClose = findViewById(R.id.iv_close) as ImageView
        mTVDel = findViewById(R.id.tv_del) as TextView
        mTVCancle = findViewById(R.id.tv_cancle) as TextView

        //      微信好友
        mBtnWeChat.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(Wechat.NAME)
                dismiss()
            }
        })

        //      朋友圈
        mBtnFriend.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(WechatMoments.NAME)
                dismiss()
            }
        })

        //      微博
        mBtnWeibo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(SinaWeibo.NAME)
                dismiss()
            }
        })

        //      QQ
        mBtnQQ.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                share(QQ.NAME)
                dismiss()
            }
        })

        //      关闭
        mIVClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        //      删除
        mTVDel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The listener is optional; dismiss() runs whether or not one is set.
                if (listener != null)
                    listener!!.onDelClick()
                dismiss()
            }
        })

        //      取消
        mTVCancle.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
    }

    /**
     * Changes only the title, image and type, so content, webUrl and videoUrl keep their earlier
     * or default values. With typeText share() sends this title as the text, and with
     * typeImagePath it treats imgUrl as a local image path.
     */
    fun setTitleImageType(title: String, imgUrl: String, shareType: Int): SharePopup {
        this.title = title
        this.imgUrl = imgUrl
        this.shareType = shareType
        return this
    }

    /**
     * Always resets shareType to typeWebpage, overriding any type set earlier.
     */
    fun setWebContent(title: String, content: String, imgUrl: String, webUrl: String): SharePopup {
        this.title = title
        this.content = content
        this.imgUrl = imgUrl
        this.webUrl = webUrl
        this.shareType = typeWebpage
        return this
    }

    /**
     * Besides storing the video fields, this hides the close icon and makes the cancel button's
     * parent LinearLayout visible, so the sheet is closed through cancel instead. webUrl is left
     * unchanged even though QQ video shares read it.
     */
    fun setVideoContent(title: String, content: String, imgUrl: String, video: String): SharePopup {
        this.title = title
        this.content = content
        this.videoUrl = video
        this.imgUrl = imgUrl
        this.shareType = typeVideo
        mIVClose.visibility = View.GONE
        (mTVCancle.parent as LinearLayout).visibility = View.VISIBLE
        return this
    }

    /**
     * 分享
     *
     * @param platformName 平台
     */

    private fun share(platformName: String) {
        // Each branch fills only the params its type needs: for example, typeImagePath puts imgUrl
        // in imagePath while typeImage puts it in imageUrl. A shareType equal to none of the
        // constants leaves the params without a share type.
        val sp = Platform.ShareParams()
        if (shareType == typeWebpage) {
            sp.text = content
            sp.title = title
            sp.imageUrl = imgUrl
            sp.url = webUrl
            Timber.d("分享的网页为：" + webUrl)
            sp.shareType = Platform.SHARE_WEBPAGE
        } else if (shareType == typeImagePath) {
            sp.imagePath = imgUrl
            sp.shareType = Platform.SHARE_IMAGE
        } else if (shareType == typeImage) {
            sp.imageUrl = imgUrl
            sp.shareType = Platform.SHARE_IMAGE
        } else if (shareType == typeText) {
            sp.text = title
            sp.shareType = Platform.SHARE_TEXT
        } else if (shareType == typeVideo) {
            sp.shareType = Platform.SHARE_VIDEO
            // Video params differ by platform. Weibo gets the video URL as its text, QQ gets text,
            // image and webUrl rather than videoUrl, and WeChat or Moments get videoUrl as the
            // link. Any other name gets only the share type.
            if (platformName == SinaWeibo.NAME) {
                sp.title = title
                sp.text = videoUrl
            } else if (platformName == QQ.NAME) {
                sp.text = content
                sp.title = title
                sp.imageUrl = imgUrl
                sp.url = webUrl
            } else if (platformName == Wechat.NAME || platformName == WechatMoments.NAME) {
                sp.setUrl(videoUrl)
                sp.title = title
                sp.text = content
                sp.setImageUrl(imgUrl)
            }
        }
        Timber.d("开始分享到$platformName")
        // The listener is set again on each call, so results for this share come back to this
        // popup's onComplete, onCancel or onError.
        val platform = ShareSDK.getPlatform(platformName)
        platform.setPlatformActionListener(this)
        platform.share(sp)
    }

    /**
     * These callbacks only log; nothing is reported back to the code that opened the popup.
     */
    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
        Timber.i("分享到" + platform?.name + "完成")
    }

    override fun onCancel(platform: Platform?, i: Int) {
        Timber.i("分享到" + platform?.name + "取消")
    }

    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
        Timber.i("分享到" + platform?.name + "错误：" + throwable?.message)
    }

    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_share_child)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_content)
    }

    override fun initShowAnimator(): Animator? {
        val set = AnimatorSet()
        // Slides the content up from 250 px below to its resting place over 600 ms; initExitAnimator() plays the
        // reverse.
        val animator = ObjectAnimator.ofFloat(mAnimaView, "translationY", 250f, 0f).setDuration(600.toLong())
        val animator1 = ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1.0f).setDuration(375)
        set.play(animator)
        return set
    }

    override fun initExitAnimator(): Animator? {
        val set = AnimatorSet()
        set.play(ObjectAnimator.ofFloat(mAnimaView, "translationY", 0f, 250f).setDuration(600.toLong()))
        return set
    }

    /**
     * typeDelete hides the delete button, while typeNone or any other value leaves it as the
     * layout defines it. A later call does not make a hidden button visible again.
     */
    fun setActionType(actionType: Int): SharePopup {
        if (actionType == typeDelete) {
            mTVDel.visibility = View.GONE
        } else if (actionType == typeNone) {
        }
        return this
    }

    fun setDelListener(listener: DelClickListener): SharePopup {
        this.listener = listener
        return this
    }

    fun getListener(): DelClickListener? {
        return listener
    }

    interface DelClickListener {
        fun onDelClick()
    }

    /**
     * typeNone and typeDelete are the values for setActionType, and typeImage through typeVideo (0
     * to 4) are the values share() branches on. The two groups do not overlap, so a value from the
     * wrong group matches no branch.
     */
    companion object {

        private val typeCount = 5

        //      删除按钮的显示方式
        val typeNone = 10
        val typeDelete = 11

        //      分享内容的类型
        val typeImage = 0
        val typeImagePath = 1
        val typeWebpage = 2
        val typeText = 3
        val typeVideo = 4

        private val childUrlPrefix = "http://app.sample-app.example/business/child/index.html?id="

        /**
         * 分享小图标
         */
        val defaultImageUrl = "https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=2791242620,1981153399&fm=58&s=2136369B9030698A5AF9A5CE030040B3&bpow=121&bpoh=75"
        /**
         * These are the same values that initialise imgUrl and webUrl above, exposed so callers
         * can pass them back to setWebContent.
         */
        val defaultWebUrl = "http://www.sample-app.example/"
    }
}
