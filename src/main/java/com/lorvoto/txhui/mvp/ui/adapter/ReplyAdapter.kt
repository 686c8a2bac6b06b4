/*
 * Binds comments into a layout chosen by the caller, showing the author's name, round avatar, date
 * and reply text. currentUserId is fixed at construction and decides whether a reply gets a
 * coloured "回复<nickname>: " prefix. Taps on the reply text reach the host through
 * BaseQuickAdapter's child click listener, which is registered again for each bound row.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.mvp.ui.widget.SpanTextView
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as GlideImageConfig

class ReplyAdapter : BaseQuickAdapter<Comment, BaseViewHolder> {

    private val context: Context
    private val currentUserId: Int
    private val imageLoader: ImageLoader?

    constructor(cxt: Context,layoutId:Int,userId:Int, list: List<Comment>) : super(layoutId,list) {
        this.context=cxt
        this.currentUserId = userId
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }


    override fun convert(helper: BaseViewHolder?, item: Comment?) {
        bindComment(helper,item)
    }


    @SuppressLint("SetTextI18n")
    protected fun bindComment(holder: BaseViewHolder?, comment: Comment?) {
        holder?.setText(R.id.tv_name, comment?.user?.nickname)
        if (imageLoader != null) {
            imageLoader.loadImage(context, GlideImageConfig.builder().url(comment?.user?.avatar ?: "").circleCrop(true).imageView(holder?.getView<ImageView>(R.id.iv_header)).build())
        }

        // created_at is passed with the date-only pattern yyyy-MM-dd, so no time of day is shown.
        holder?.setText(R.id.tv_time, ApiUtils.formatDateString(comment?.created_at, "yyyy-MM-dd"))

        val spanTextView = holder?.getView<SpanTextView>(R.id.tv_reply_content)

        // A comment with no reply target, or a reply aimed at the current user, shows only the content;
        // every other comment gets the "回复<nickname>: " prefix.
        if (comment?.reply_target_user == null || currentUserId == comment?.reply_target_user?.id) {
            spanTextView?.text = comment?.content
        } else {

            spanTextView?.text = "回复" + comment?.reply_target_user?.nickname + ": " + comment?.content

            // "回复" is two characters, so the nickname starts at index 2; for the nickname Ann the
            // range is 2 to 5, which leaves ": " and the content uncoloured. A null nickname gives
            // a length of 0.
            spanTextView?.setSpanColor(2, 2 + (comment?.reply_target_user?.nickname?.length ?: 0),
                    context.getResources().getColor(R.color.colorBlue))

        }
        // Without this registration, taps on the reply text would not reach the adapter's child
        // click listener.
        holder?.addOnClickListener(R.id.tv_reply_content)
    }

}
