/*
 * Shows the replies to one root comment as a paged list in a popup and lets the user post a reply
 * to the root comment or to a tapped reply. The init block wires the views, adapter, header and
 * network service, then loads page 1. Paging runs through resetAndLoad, loadNextPage, loadPage,
 * bindReplies and onLoadFailed, which share the page counter: it is raised before each request and
 * lowered again on failure. The reply target lives in currentReply. Tapping a reply sets it,
 * hiding the keyboard resets it to the root comment, and onClick posts to it.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.mvp.model.entity.ListComment
import com.lorvoto.txhui.mvp.ui.adapter.ReplyAdapter
import com.lorvoto.txhui.mvp.ui.layout.ReplyHeaderLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.SoftKeyBoardWatcher
import com.lorvoto.txhui.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

/**
 * Also acts as its own click, child-click and soft-keyboard listener, so the init block registers
 * this instance with each source.
 */
class ReplyPopup(context: Context, val rootComment: Comment): BasePopupWindow(context), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, SoftKeyBoardWatcher.OnSoftKeyBoardChangeListener {

    lateinit var rcvContent: RecyclerView
    lateinit var ivClose: ImageView
    private lateinit var etReply: EditText
    private lateinit var tvCommit: TextView
    private lateinit var adapter: ReplyAdapter
    private lateinit var noDataView: View
    private lateinit var errorView: View
    private lateinit var headerLayout: ReplyHeaderLayout
    private lateinit var service: CommonApi

    private var loadingDialog: TipDialog? = null
    /**
     * Holds the page in flight or last loaded. It is 1 after a reset and drops back to 0 when the
     * first page fails.
     */
    private var page = 0
    /**
     * The empty starting list given to the adapter. Later pages reach the adapter through
     * setNewData and addData.
     */
    private var replyList:List<Comment>  = ArrayList()
    private var pageSize = 10
    /**
     * The comment whose user receives the next reply. It is set in init through setReplyTarget, so
     * it is ready before any click.
     */
    lateinit var currentReply: Comment

    init {
        rcvContent = popupWindowView.findViewById(R.id.rcv_reply) as RecyclerView
        ivClose = popupWindowView.findViewById(R.id.iv_close) as ImageView
        etReply = popupWindowView.findViewById(R.id.et_reply) as EditText
        tvCommit = popupWindowView.findViewById(R.id.tv_reply) as TextView
        tvCommit.setOnClickListener(this)

        // The non-null assertion throws while building the popup if the root comment has no user
        // id.
        adapter = ReplyAdapter(context, R.layout.item_reply, rootComment?.user?.id!!, replyList)
        val manager = LinearLayoutManager(context)
        rcvContent.layoutManager = manager
        rcvContent.adapter = adapter

        setReplyTarget(rootComment) // 设置回复的时候显示到输入框的信息
        // The cast fails unless the popup is created with an Activity context.
        SoftKeyBoardWatcher.assignListener(context as Activity, this) // 监听软键盘的弹出与收起
        // 初始化缺省布局
        noDataView = LayoutInflater.from(context).inflate(R.layout.layout_load_empty, rcvContent.parent as ViewGroup, false)
        errorView = LayoutInflater.from(context).inflate(R.layout.layout_load_error, rcvContent.parent as ViewGroup, false)
        noDataView.setOnClickListener{
            resetAndLoad()
        }
        errorView.setOnClickListener{
            resetAndLoad()
        }
        // 设置 adapter 默认加载动画、加载更多监听
        val listener = BaseQuickAdapter.RequestLoadMoreListener { loadNextPage() }
        adapter.setOnLoadMoreListener(listener, rcvContent)
        adapter.openLoadAnimation(3)
        // Keeps the header visible while the empty, loading or error view is shown.
        adapter.setHeaderAndEmpty(true)
        // 设置 headerView
        headerLayout  = LayoutInflater.from(context).inflate(R.layout.layout_reply_header, rcvContent, false) as ReplyHeaderLayout
        headerLayout.setData(rootComment)
        adapter.addHeaderView(headerLayout)
        // 设置 item child 点击监听
        adapter.onItemChildClickListener = this
        // 获取网络服务
        service = com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(context).repositoryManager().obtainRetrofitService(CommonApi::class.java)
        // 加载第一页
        resetAndLoad()

        ivClose.setOnClickListener {
            this.dismiss()
        }
    }

    override fun keyBoardShow(height: Int) {

    }

    override fun keyBoardHide(height: Int) {
        // Hiding the keyboard drops any reply-to-reply target, so the next post goes to the root
        // comment's user.
        setReplyTarget(rootComment)
    }

    /**
     * 设置回复目标
     */
    private fun setReplyTarget(comment: Comment) {
        currentReply = comment
        etReply.hint = "回复${currentReply.user?.nickname}"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_reply -> {
                val content = etReply.text.toString().trim()
                if (content.isEmpty()) {
                    showToast("请填写内容")
                    return
                }
                // The reply is filed under the root comment id but addressed to the current
                // target's user; the assertion throws if that user has no id.
                service.replyComment(rootComment.id, currentReply.user?.id!!, content)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe {
                        // Runs on the main thread, since the lower subscribeOn decides where
                        // subscription starts; the upper one moves only the request to io.
                        showLoading("正在回复...")
                    }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally {
                        dismissLoading()
                    }
                    .subscribe ({
                        showToast(it.msg)
                        if (it.isSuccess) {
                            // On success the list reloads from page 1 so the new reply appears,
                            // and the target goes back to the root comment.
                            resetAndLoad()
                            currentReply = rootComment
                        } else {
                            Timber.d("回复 评论的回复失败：${it.msg}")
                        }
                    }, {
                        showToast("回复失败")
                    })
            }
        }
    }

    /**
     * item child 点击事件
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view?.id == R.id.tv_reply_content) {
            // The tapped reply becomes the target, its author goes into the hint, and the keyboard
            // opens on the input.
            setReplyTarget(this.adapter.data[position])
            etReply.requestFocus()
            InputMethodUtils.showKeyboard(etReply)
        }
    }

    /**
     * 重置网络请求，并加载第一页
     * 1.原数据没加载出来，加载loading视图
     *
     */
    private fun resetAndLoad() {
        // Shows the loading layout as the empty view and turns off load-more, so no next-page
        // request starts during the reload.
        adapter.setEmptyView(R.layout.layout_loading, rcvContent.parent as ViewGroup)
        adapter.setEnableLoadMore(false)
        page = 1;
        loadPage()
    }

    /**
     * 加载下一页
     */
    private fun loadNextPage() {
        // The page is raised before the request; onLoadFailed lowers it again, so the next attempt
        // retries the same page.
        page++
        loadPage()
    }

    /**
     * 加载指定页面数据
     */
    private fun loadPage() {
        // Asks for pageSize (10) replies of the root comment for the current page.
        service.getCommentReplies(rootComment.id, page, pageSize)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                if (it.isSuccess) {
                    bindReplies(it.data)
                } else {
                    onLoadFailed()
                    showToast(it.msg)
                }

            }, {
                it.printStackTrace()
                Timber.d("加载回复失败：${it.message}")
                onLoadFailed()
            })
    }

    private fun bindReplies(comment: ListComment) {
        // Every page response also refreshes the total reply count in the header.
        headerLayout.setAllReply(comment.total)
        if (page == 1) {
            // From now on an empty first page shows the no-data view, which reloads when tapped.
            adapter.emptyView = noDataView
            adapter.setNewData(comment.list)
            // Checks total against page_size: with total 7 and page_size 10 there is nothing more,
            // so load-more ends; with total 25 it is turned on.
            if (comment.total < comment.page_size) {
                adapter.loadMoreEnd(true)
            } else {
                adapter.setEnableLoadMore(true)
            }
        } else {
            if (comment.list!!.isNotEmpty()) {
                adapter.addData(comment.list!!)
            }
            // A short page means the end: with page_size 10, page 3 returning 5 items ends
            // load-more, while a full page of 10 allows another.
            if (comment.list.size < comment.page_size ) {
                adapter.loadMoreEnd(false)
            } else {
                adapter.loadMoreComplete()
            }
        }
    }

    /**
     * 加载失败，设置服务提示视图
     */
    private fun onLoadFailed() {
        // Undoes the raise, e.g. a failed page 1 gives 0 and shows the error view, while a failed
        // page 3 gives 2 and marks load-more as failed so it can be retried.
        page--
        if (page == 0) {
            adapter.emptyView = errorView
            adapter.setEnableLoadMore(false)
            showToast("加载回复失败,请重试!")
        } else {
            adapter.loadMoreFail()
        }
    }

    private fun showLoading(s: String) {
        // One dialog is created lazily and reused, with only its message changed.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(context, s)
        }
        loadingDialog?.setMessage(s)
        loadingDialog?.show()
    }

    private fun dismissLoading() {
        loadingDialog?.dismiss()

    }

    private fun showToast(s: String) {
        ToastUtils.showShort(s)
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_reply)
    }


    /**
     * Returns the whole popup view as the view that handles click-to-dismiss.
     */
    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    /**
     * The content container becomes mAnimaView, the view moved by the animators below.
     */
    override fun initAnimaView(): View {
        return findViewById(R.id.popup_content)
    }

    override fun initShowAnimation(): Animation? {
        return null
    }

    /**
     * Slides the content up from 250 px below its place over 600 ms.
     */
    override fun initShowAnimator(): Animator {
        var set = AnimatorSet()
        var show = ObjectAnimator.ofFloat(mAnimaView, "translationY", 250.0f, 0.0f).setDuration(600L)
        var alpha = ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1.0f).setDuration(375)

        set.play(show)
        return set
    }



    /**
     * Mirrors the show animation, sliding the content 250 px down over 600 ms.
     */
    override fun initExitAnimator(): Animator {
        var set = AnimatorSet()
        var dismiss = ObjectAnimator.ofFloat(mAnimaView, "translationY", 0.0f, 250.0f)
            .setDuration(600L)
        set.play(dismiss)
        return set
    }
}
