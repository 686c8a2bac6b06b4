/*
 * Shows the header of a comment: a round avatar, the nickname, the date, the comment text and a
 * total-replies label. onFinishInflate binds the views and fetches the app-wide image loader.
 * setData unpacks a Comment into bindComment, which fills every field at once.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.utils.ApiUtils

class ReplyHeaderLayout(var cxt : Context , attr : AttributeSet) : LinearLayout(cxt,attr){

    @BindView(R.id.iv_header)   lateinit var mIVHeader : ImageView
    @BindView(R.id.tv_name)    lateinit var mTVName : TextView
    @BindView(R.id.tv_time)    lateinit var mTVTime : TextView
    @BindView(R.id.tv_comment) lateinit var mTVComment : TextView
    @BindView(R.id.tv_all_reply) lateinit var mTVAllReply : TextView
    private var imageLoader: ImageLoader? = null


    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)

        imageLoader = ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader()

    }

    fun setData(comment : Comment) {
        // A null user passes null for both the avatar and the nickname.
        bindComment(comment.user?.avatar,comment.user?.nickname,comment.created_at,comment.content)
    }

    fun bindComment(avatar : String? ,nickname : String? , time : String , content : String?) {
        // A null avatar becomes an empty URL. If the loader is still null because inflation has
        // not finished, no image is requested.
        imageLoader?.loadImage(cxt, com.lorvoto.txhui.utils.image2.ImageLoader.builder().url(avatar ?: "").circleCrop(true).imageView(mIVHeader).build())

        mTVName.text = nickname
        // Displays only the date part, in year-month-day form.
        mTVTime.text = ApiUtils.formatDateString(time, "yyyy-MM-dd")
        mTVComment.text = content
    }

    fun setAllReply(count : Int) {
        // For example, a count of 5 shows 全部回复(5条).
        mTVAllReply.text = "全部回复(" + count + "条)"
    }
}
