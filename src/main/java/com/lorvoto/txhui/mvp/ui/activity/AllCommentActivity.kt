/*
 * Shows a paged list of comments for one source, named by a source id and type taken from the
 * launching Intent, and lets a logged-in user post a new comment. initData wires the RecyclerView
 * adapter and a CommonPresenter, then loadFirstPage and loadNextPage request pages, and the
 * responses arrive through the overridden callbacks showComment, showCommentFail and
 * showOneComment. The page field is shared state: it is set to 1 before the first request,
 * incremented before each later one, and decremented on failure so it names the last page that
 * loaded. When a video id was supplied, each posted comment is broadcast over EventBus.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.DiscoveryCommentEvent
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListComment
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.adapter.VideoCommentAdapter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.RegisterPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils

import org.simple.eventbus.EventBus

import timber.log.Timber

class AllCommentActivity : BaseActivity<EmptyP>() {

    /**
     * Placeholder views swapped in as the adapter's empty view: mNoDataView once a first page
     * arrives, mErrorView after the first page fails; tapping either reloads from page 1.
     */
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View
    private var adapter: VideoCommentAdapter? = null

    private var presenter3: CommonPresenter? = null

    /**
     * Last requested page; 0 until the first load, and falling back to 0 in showCommentFail marks
     * a first-page failure.
     */
    private var page: Int = 0

    @BindView(R.id.et_reply)
    lateinit var mEtContent: EditText
    @BindView(R.id.rcv_comment)
    lateinit var mRcvComment: RecyclerView

    private var pageSize = 10

    private var comments: MutableList<Comment> = arrayListOf()
    /**
     * Counts only comments posted from this screen, not the source's total; showOneComment sends
     * it with the update event.
     */
    private var commentCount = 0

    private var loadingDialog: TipDialog? = null

    /**
     * Both stay -1 when the Intent lacks the extra and are passed unchanged to every presenter
     * call.
     */
    private var sourceId = -1
    private var sourceType = -1

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    /**
     * -1 means no video id was passed, and then no comment-count event is posted.
     */
    private var videoId = -1


    companion object {
        /**
         * sourceId is stored under the intentType key and sourceType under the intentId key;
         * initData reads them back with the same pairing, so both sides must change together.
         */
        fun launch(context: Context, sourceId: Int, sourceType: Int) {
            val intent = Intent(context, AllCommentActivity::class.java)
            intent.putExtra(AppConstants.intentType, sourceId)
            intent.putExtra(AppConstants.intentId, sourceType)
            context.startActivity(intent)
        }
        /**
         * Same as launch, plus videoId under the intentPosition key, which turns on the
         * comment-count event.
         */
        fun launchWithVideoId(context: Context, sourceId: Int, sourceType: Int, videoId: Int) {
            val intent = Intent(context, AllCommentActivity::class.java)
            intent.putExtra(AppConstants.intentType, sourceId)
            intent.putExtra(AppConstants.intentId, sourceType)
            intent.putExtra(AppConstants.intentPosition, videoId)
            context.startActivity(intent)
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).titleBar(mTopBar.parent as LinearLayout)
                .keyboardEnable(true)
                .init()
        mTopBar.setTitle("全部评论")
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        sourceId = intent.getIntExtra(AppConstants.intentType, -1)
        sourceType = intent.getIntExtra(AppConstants.intentId, -1)
        videoId = intent.getIntExtra(AppConstants.intentPosition, -1)

        // Inflated against the list's parent without attaching, so the adapter can later install
        // them as empty views.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvComment.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvComment.parent as ViewGroup, false)
        mNoDataView.setOnClickListener { loadFirstPage() }
        mErrorView.setOnClickListener { loadFirstPage() }


        adapter = VideoCommentAdapter(this, comments)
        mRcvComment.adapter = adapter
        mRcvComment.layoutManager = LinearLayoutManager(this)
        adapter?.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM)
        presenter3 = CommonPresenter(this)
        // Called by the adapter on reaching the bottom while load-more is enabled; loadFirstPage
        // disables it so no next-page request overlaps a reload.
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadNextPage()
            }
        }, mRcvComment)


        if (sourceId == AppConstants.getContentType()) {

        }
        loadFirstPage()
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_all_comment
    }

    override fun showOneComment(data: Comment) {
        // The new comment goes to the top of the list, so the view scrolls to position 0.
        mRcvComment.smoothScrollToPosition(0)
        adapter?.data?.add(0, data)
        // With fewer items than one page, e.g. 3 after inserting into 2, there cannot be a further
        // page, so the load-more footer is ended.
        if (adapter?.data?.size!! < pageSize) {
            adapter?.loadMoreEnd(true)

        }
        adapter?.notifyItemInserted(0)

        mEtContent.setText("")

        commentCount++
        if (videoId != -1 && commentCount > 0) {
            Timber.d("发送评论数量：")
            // Posts the video id and the number of comments added here under the tag
            // event_tag_update_comment_num, e.g. 2 after two posts.
            EventBus.getDefault().post(DiscoveryCommentEvent(videoId, commentCount), "event_tag_update_comment_num")
        }
    }

    //请求第一页
    private fun loadFirstPage() {
        // Shows a loading view while the list is empty and blocks load-more until showComment
        // decides whether more pages exist.
        adapter?.setEmptyView(R.layout.layout_loading, mRcvComment.parent as ViewGroup)
        adapter?.setEnableLoadMore(false)
        page = 1
        presenter3?.getCommentList(sourceId, sourceType, page, pageSize)
    }

    //请求下一页
    private fun loadNextPage() {
        // Incremented before the request; showCommentFail undoes it if the request fails.
        page++
        presenter3?.getCommentList(sourceId, sourceType, page, pageSize)
    }

    @SuppressLint("SetTextI18n")
    override fun showComment(bean: ListComment) {
        // Page 1 replaces the data and later pages append.
        if (page == 1) {
            adapter?.setEmptyView(mNoDataView)
            adapter?.setNewData(bean.list)

            // If total is 8 and page_size 10 there is no second page, so load-more ends with its
            // end view hidden.
            if (bean.total < bean.page_size) {
                adapter?.loadMoreEnd(true)//数据全部加载完毕
            } else {
                adapter?.setEnableLoadMore(true)//开启加载更多
            }
        } else {
            if (!bean.list.isEmpty()) {
                adapter?.addData(bean.list)
            }
            // A short page, e.g. 4 items with page_size 10, was the last; here the end view stays
            // visible.
            if (bean.list.size < bean.page_size) {
                adapter?.loadMoreEnd(false)//数据全部加载完毕
            } else {
                adapter?.loadMoreComplete()//成功获取更多数据
            }
        }
    }

    override fun showCommentFail(msg: String?) {
        // Undoes the increment: a first-page failure takes page from 1 to 0 and shows the error
        // view; otherwise the footer shows a failed state and the next load-more asks for the same
        // page again.
        page--
        if (page == 0) {
            adapter?.setEmptyView(mErrorView)
            adapter?.setEnableLoadMore(false)
            showMessage("加载失败,请重试!")
        } else {
            adapter?.loadMoreFail()
        }
    }

    @OnClick(R.id.tv_reply)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_reply -> {
                // A user who is not logged in gets the registration popup instead of a post.
                if (!TPApplication.instance.isLogin()) {
                    RegisterPopup.show(this@AllCommentActivity, "评论")
                    return
                }
                // Trimmed, so a reply of only whitespace counts as empty.
                val content = mEtContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    showMessage("评论内容不能为空噢")
                    return
                }
                showLoading("正在发布评论...")
                presenter3?.addComment(sourceId, sourceType, content)
            }
            else -> {
            }
        }
    }

    //初始化loading
    fun showLoading(text: String) {
        // One dialog is created lazily and reused; only its message changes between calls.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, text)
        }
        loadingDialog?.setMessage(text)
        loadingDialog?.show()
    }

    override //隐藏loading
    fun hideLoading() {
        // Does nothing if showLoading was never called, since the dialog is still null.
        loadingDialog?.dismiss()
    }

    override //提示信息
    fun showMessage(message: String?) {
        ToastUtils.showShort(message)
    }

    /**
     * Left empty, so this callback does not close the screen.
     */
    override fun killMyself() {
    }


}
