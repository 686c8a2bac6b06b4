/*
 * Fills each item_comment row from a Comment, and either the holder or the comment may be null.
 * convert hands off to bindComment, which sets the author's nickname and loads the avatar
 * circle-cropped through the app image loader. It also shows the text and a yyyy-MM-dd date, and
 * shows a reply-count label only when there are replies.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class VideoCommentAdapter(cxt: Context, list: List<Comment>) : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_comment, list) {
    private val context: Context = cxt
    private val imageLoader: com.jess.arms.http.imageloader.ImageLoader?

    init {
        val appComponent = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context)
        this.imageLoader = appComponent.imageLoader()
    }

    public override fun convert(holder: BaseViewHolder?, item: Comment?) {
        bindComment(holder, item)
    }

    @SuppressLint("SetTextI18n")
    protected fun bindComment(holder: BaseViewHolder?, comment: Comment?) {
        holder?.setText(R.id.tv_name, if (comment == null) null else comment.user?.nickname)
        imageLoader?.loadImage(context,
                ImageLoaderUtils.builder()
                        .url(comment?.user?.avatar?:"")
                        .circleCrop(true)
                        .imageView(holder?.getView<ImageView>(R.id.iv_header))
                        .build())
        holder?.setText(R.id.tv_comment, comment?.content)
        // Registered child clicks go to the adapter's item-child click listener, so the hosting
        // screen handles taps on the text and on the reply label.
        holder?.addOnClickListener(R.id.tv_comment)
        holder?.setText(R.id.tv_time, ApiUtils.formatDateString(comment?.created_at,"yyyy-MM-dd"))
        // A null comment or null count counts as zero replies and hides the label; 3 replies shows
        // the label with 3 embedded and makes it clickable.
        val replyNum = comment?.replies_count ?:0
        if (replyNum > 0) {
            // setGone(id, true) makes the label visible here; false in the else branch removes it
            // from layout.
            holder?.setGone(R.id.tv_reply_num, true)
            holder?.setText(R.id.tv_reply_num, "查看${replyNum}条回复")
            holder?.addOnClickListener(R.id.tv_reply_num)
        } else {
            holder?.setGone(R.id.tv_reply_num, false)
        }
    }
}
