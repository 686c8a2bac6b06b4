/*
 * Shows one video post passed in through the intent: it plays the video, shows its like and
 * collect counts, pages through its comments and lets the user like, collect, comment, download,
 * share or delete it. The start helpers put the Dynamic and an optional list position into the
 * intent, and initData reads them back. initData then sets up the player and comment adapter, asks
 * CommonPresenter for the current like and collect state, and loads the first comment page. The
 * View2 callbacks update the counters, the flags and the adapter. Deletion goes through the
 * injected VideoDetailPresenter; on success it posts the position on EventBus and finishes the
 * screen.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import cn.jzvd.JZVideoPlayer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.service.DownService
import com.lorvoto.txhui.di.component.VideoDetailComponent
import com.lorvoto.txhui.di.module.VideoDetailModule
import com.lorvoto.txhui.mvp.contract.VideoDelete
import com.lorvoto.txhui.mvp.model.entity.Comment
import com.lorvoto.txhui.mvp.model.entity.Dynamic
import com.lorvoto.txhui.mvp.model.entity.ListComment
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.presenter.VideoDetailPresenter
import com.lorvoto.txhui.mvp.ui.adapter.VideoCommentAdapter
import com.lorvoto.txhui.mvp.ui.layout.VideoLayout
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ReplyPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.SharePopup
import com.lorvoto.txhui.utils.ApiUtils
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.FileUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader

import java.io.File
import java.util.ArrayList

import org.simple.eventbus.EventBus

/**
 * Hosts the comment list callbacks, the VideoDelete view callbacks, the player's play, share and
 * back callbacks, and the share popup's delete callback, so all user actions come back to this one
 * activity.
 */
class VideoDetailActivity : BaseActivity<VideoDetailPresenter>(), BaseQuickAdapter.OnItemChildClickListener,
    VideoDelete.View2, VideoLayout.OnVideoClickListener, SharePopup.DelClickListener {

    @BindView(R.id.tv_name)
    lateinit var mTVName: TextView
    @BindView(R.id.videoPlayer)
    lateinit var mVideoPlayer: VideoLayout
    @BindView(R.id.tv_like)
    lateinit var mTVLike: TextView
    @BindView(R.id.tv_collect)
    lateinit var mTVCollect: TextView
    @BindView(R.id.tv_comment)
    lateinit var mTVComment: TextView
    @BindView(R.id.iv_del_video)
    lateinit var mIVDel: ImageView
    @BindView(R.id.iv_down)
    lateinit var mTVDown: ImageView

    @BindView(R.id.rcv_comment)
    lateinit var mRcvComment: RecyclerView
    @BindView(R.id.et_comment)
    lateinit var mETComment: EditText

    /**
     * The post being shown. It is read once from the intent, and later code dereferences it with
     * !!, so the intent must carry a Dynamic with at least one entry in files.
     */
    private var dynamic: Dynamic? = null
    private var commonPresenter: CommonPresenter? = null
    private var loadingDialog: TipDialog? = null

    /**
     * The flags isCollected and isPraised choose between the add and remove requests when the
     * collect or like button is tapped. They are overwritten by showCollect and showPraise.
     */
    private var isCollected = false
    /**
     * Holds the post's index in the calling list, or -1 when the screen was opened without one. -1
     * hides the delete icon, and the value is echoed back in the delete-success event.
     */
    private var dynamicPosition = -1
    private var isPraised = false
    /**
     * The flag isPraised, above, works the same way as isCollected. pageIndex is the last comment
     * page requested: 0 means nothing is loaded, and 1 is the first page.
     */
    private var pageIndex = 0
    private var commentAdapter: VideoCommentAdapter? = null
    private var headerView: TextView? = null
    private lateinit var errorView: View
    private lateinit var noDataView: View
    /**
     * The same list instance backs the adapter, so adapter data and this list change together.
     */
    private var comments: MutableList<Comment> = ArrayList()


    /**
     * Builds the Dagger component with a module bound to this view and injects the activity, which
     * fills mPresenter for onDelClick.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        VideoDetailComponent
            .builder()
            .initialize(appComponent)
            .videoDetailModule(VideoDetailModule(this))
            .build()
            .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_video_detail
    }

    /**
     * Sets up the player, reads the intent extras and prepares the comment adapter. The adapter
     * has to exist before init() adds the header view to it and before loadFirstPage touches it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).keyboardEnable(true).init()
        mVideoPlayer.setType(VideoLayout.TYPE_DETAIL)
        mVideoPlayer.setOnVideoClickListener(this)
        commonPresenter = CommonPresenter(this)
        // A missing position extra falls back to -1, which selects the no-delete variant of the
        // screen.
        dynamicPosition = intent.getIntExtra(AppConstants.getIntentChildId(), -1)
        if (dynamicPosition == -1) {
            mIVDel.visibility = View.GONE
        }
        dynamic = intent.getParcelableExtra(AppConstants.getIntentDynamic())
        mVideoPlayer.playWithType(dynamic!!.files[0].url, 0, VideoLayout.TYPE_DETAIL, dynamic?.content)
        // Thumbnail taken from the first frame of the video
        ArmsUtils.obtainAppComponentFromContext(this).imageLoader().loadImage(
            this,
            ImageLoader.builder().target(mVideoPlayer.thumbImageView).url(
                "${dynamic!!.files[0].url}?vframe/jpg/offset/0"
            ).build()
        )
        // The list's parent is passed only to give the inflated empty and error views the right
        // layout params; attachToRoot is false, so they are not added here.
        val rootView = mRcvComment.parent as ViewGroup
        noDataView = layoutInflater.inflate(R.layout.layout_load_empty, rootView, false)
        errorView = layoutInflater.inflate(R.layout.layout_load_error, rootView, false)
        // Tapping the empty or error placeholder retries from page 1.
        noDataView.setOnClickListener {
            loadFirstPage()
        }
        errorView.setOnClickListener {
            loadFirstPage()
        }
        commentAdapter = VideoCommentAdapter(this, comments)
        mRcvComment.run {
            adapter = commentAdapter
            layoutManager = LinearLayoutManager(this@VideoDetailActivity)
        }
        commentAdapter?.run {
            openLoadAnimation(3)
            onItemChildClickListener = this@VideoDetailActivity
            // The adapter calls loadNextPage when the list scrolls to its end. The listener stays
            // inert until showComment enables load-more.
            setOnLoadMoreListener({
                loadNextPage()
            }, mRcvComment)
        }
        init()
        // Queries the current collect and like state so the icons and the toggle flags start out
        // right.
        commonPresenter?.isCollected(AppConstants.getContentType(), dynamic?.id!!)
        commonPresenter?.isPraised(AppConstants.getContentType(), dynamic?.id!!)
        loadFirstPage()
    }

    /**
     * Fills the title and both counters from the post and adds the comment header. The header text
     * is later replaced by showComment with the total count.
     */
    fun init() {
        mTVName.text = dynamic?.content
        headerView = LayoutInflater
            .from(this)
            .inflate(R.layout.layout_comment_header, mRcvComment, false) as TextView
        headerView?.text = "评论"
        commentAdapter?.addHeaderView(headerView)
        mTVLike.text = "${dynamic?.praises_count}"
        mTVCollect.text = "${dynamic?.collects_count}"
    }

    /**
     * Opens a reply popup for the comment whose comment or reply-count view was tapped. It indexes
     * the adapter data with the position the adapter supplies.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_comment, R.id.tv_reply_num -> {
                val replyPopup = ReplyPopup(this, commentAdapter?.data!![position])
                replyPopup.showPopupWindow()
            }
        }
    }

    /**
     * Handles the bottom action bar: like toggle, download, collect toggle, post comment and
     * delete.
     */
    @OnClick(R.id.tv_collect, R.id.tv_comment, R.id.iv_down, R.id.tv_like, R.id.iv_del_video)
    @Suppress("UNUSED")
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_like -> {
                if (isPraised) {
                    commonPresenter?.deletePraise(AppConstants.getContentType(), dynamic?.id!!)
                } else {
                    commonPresenter?.addPraise(AppConstants.getContentType(), dynamic?.id!!)
                }
            }
            R.id.iv_down -> {
                // Downloads run in DownService. The target is the download directory plus a file
                // name built from the post text.
                val intent = Intent(this, DownService::class.java)
                intent.putExtra(AppConstants.getIntentVideoUrl(), dynamic?.files!![0].url)
                intent.putExtra(AppConstants.getIntentPath(),
                    FileUtils.getDownloadDir() + File.separator + downloadFileName(dynamic?.content))
                startService(intent)
            }

            R.id.tv_collect -> {
                if (isCollected) {
                    commonPresenter?.cancelCollect(AppConstants.getContentType(), dynamic?.id!!)

                } else {
                    commonPresenter?.addCollect(AppConstants.getContentType(), dynamic?.id!!)
                }
            }
            R.id.tv_comment -> {
                // Whitespace-only input is trimmed to empty and rejected before any request or
                // loading dialog.
                val content = mETComment.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    showMessage("评论内容不能为空噢~")
                    return
                }
                showLoading("正在发布评论...")
                commonPresenter?.addComment(AppConstants.getContentType(), dynamic?.id!!, content)
            }
            R.id.iv_del_video -> {

                ConfirmPopup(this)
                    .setCancelTextAndColor("删除", com.lorvoto.txhui.R.color.colorText)
                    .setSureTextAndColor("取消", com.lorvoto.txhui.R.color.colorPink)
                    .setContent("确认删除该视频吗?")
                    .setListener(object : ConfirmPopup.ConfirmListener {
                        override fun onSure(popup: razerdp.basepopup.BasePopupWindow) {

                        }

                        // This button is labelled delete, so it triggers the deletion
                        override fun onCancel(popup: razerdp.basepopup.BasePopupWindow) {
                            onDelClick()
                        }

                    })
                    .showPopupWindow()
            }
            else -> {
            }
        }
    }

    /**
     * Turns the post text into a file name by replacing path separators. For example, "a/b\c"
     * becomes "a_b_c.mp4", and a null content gives "null.mp4".
     */
    private fun downloadFileName(content: String?): String {
        return "$content".replace('/', '_').replace('\\', '_').replace(File.separatorChar, '_') + ".mp4"
    }

    /**
     * Inserts the newly posted comment at the top and clears the input. The adapter position is
     * offset by the header count, so with one header, data index 0 is adapter position 1.
     */
    override fun showOneComment(data: Comment) {
        mRcvComment.smoothScrollToPosition(0)
        commentAdapter?.data?.add(0, data)
        commentAdapter?.notifyItemInserted(commentAdapter?.headerLayoutCount ?: 0)
        mETComment.setText("")
    }

    /**
     * collected sets the icon and the flag. changed tells whether the counter text also moves by
     * one: for example, "5" becomes "6" on a new collect and "4" on a removal. With changed false,
     * only the icon and the flag are updated.
     */
    override fun showCollect(collected: Boolean, changed: Boolean) {
        isCollected = collected
        if (collected) {
            if (changed) {
                mTVCollect.text = "${mTVCollect.text.toString().toInt() + 1}"
            }
            ApiUtils.setDrawableLeft(R.mipmap.ic_collect_select, mTVCollect)
        } else {
            if (changed) {
                mTVCollect.text = "${mTVCollect.text.toString().toInt() - 1}"
            }
            ApiUtils.setDrawableLeft(R.mipmap.ic_collec_nor, mTVCollect)
        }
    }

    /**
     * Mirrors showCollect for likes. It parses the current counter text, steps it by one only when
     * changed is true, and swaps the icon.
     */
    override fun showPraise(praised: Boolean, changed: Boolean) {
        isPraised = praised
        if (praised) {
            if (changed) {
                mTVLike.text = "${mTVLike.text.toString().toInt() + 1}"
            }
            ApiUtils.setDrawableLeft(R.mipmap.ic_like_select, mTVLike)
        } else {
            if (changed) {
                mTVLike.text = "${mTVLike.text.toString().toInt() - 1}"
            }
            ApiUtils.setDrawableLeft(R.mipmap.ic_like_nor, mTVLike)
        }
    }


    //加载评论
    private fun loadFirstPage() {
        // Shows a loading placeholder and disables load-more, so scrolling during the first
        // request cannot fire loadNextPage. Pages are 10 comments.
        commentAdapter?.setEmptyView(R.layout.layout_loading, mRcvComment.parent as ViewGroup)
        commentAdapter?.setEnableLoadMore(false)
        pageIndex = 1
        commonPresenter?.getCommentList(AppConstants.getContentType(), dynamic?.id!!, pageIndex, 10)
    }

    /**
     * pageIndex is advanced before the request; showCommentFail steps it back if the request
     * fails.
     */
    private fun loadNextPage() {
        pageIndex += 1
        commonPresenter?.getCommentList(AppConstants.getContentType(), dynamic?.id!!, pageIndex, 10)
    }


    /**
     * Page 1 replaces the data, and later pages append to it. Either way, the header shows the
     * total count.
     */
    @SuppressLint("SetTextI18n")
    override fun showComment(bean: ListComment) {
        headerView?.text = "评论(${bean.total}条)"
        if (pageIndex == 1) {
            // Swaps the loading placeholder for the empty view, which only shows if the first page
            // has no comments.
            commentAdapter?.setEmptyView(noDataView)
            commentAdapter?.setNewData(bean.list)
            // On the first page, a total below the page size means everything fits. For example, 7
            // comments with size 10 ends load-more with the footer hidden. A total of exactly 10
            // keeps load-more on, and the next page then comes back empty.
            if (bean.total < bean.page_size) {
                commentAdapter?.loadMoreEnd(true)
            } else {
                commentAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (bean.list.isNotEmpty()) {
                commentAdapter?.addData(bean.list)
            }
            // On later pages, a short page is the last one and leaves an end footer visible. A
            // full page completes the load so that the next scroll requests more.
            if (bean.list.size < bean.page_size) {
                commentAdapter?.loadMoreEnd(false)
            } else {
                commentAdapter?.loadMoreComplete()
            }
        }
    }

    /**
     * Undoes the page advance. Falling back to 0 means the first page failed, so the error view
     * with retry is shown. Otherwise, the load-more footer shows a failure, and the same page is
     * requested again.
     */
    override fun showCommentFail(message: String?) {
        pageIndex--
        if (pageIndex == 0) {
            commentAdapter?.setEmptyView(errorView)
            commentAdapter?.setEnableLoadMore(false)
            showMessage("加载失败,请重试!")
        } else {
            commentAdapter?.loadMoreFail()
        }
    }

    /**
     * Counts a view each time the player reports that playback has started.
     */
    override fun onPlay() {
        commonPresenter?.addBrowseCount(AppConstants.getContentType(), dynamic?.id!!)
    }

    /**
     * Uses the post text both as the share title and as the description. The delete action inside
     * the share popup comes back through onDelClick.
     */
    override fun onShare() {
        SharePopup(this)
            .setVideoContent(dynamic?.content!!, dynamic?.content!!, dynamic!!.thumb, dynamic!!.files[0].url)
            .setDelListener(this)
            .setActionType(SharePopup.typeVideo)
            .showPopupWindow()
    }

    /**
     * Both the confirm popup and the share popup route deletion through here, using the injected
     * presenter.
     */
    override fun onDelClick() {
        mPresenter?.deleteVideo(dynamic?.id!!)
    }

    /**
     * Posts the list position under the "event_tag_update_child" tag so the opener can react to
     * the deletion, then closes this screen.
     */
    override fun showDelVideoSuccess() {
        EventBus.getDefault().post(dynamicPosition, "event_tag_update_child")
        killMyself()

    }


    override fun onBack() {
        killMyself()
    }


    /**
     * Reuses a single dialog and only updates its message on later calls.
     */
    override fun showLoading(message: String) {
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this, message)
        }
        loadingDialog?.setMessage(message)
        loadingDialog?.show()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }


    override fun showMessage(message: String) {
        Preconditions.checkNotNull(message)
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    /**
     * Dismisses the loading dialog so it does not outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    /**
     * Releases every player when the screen leaves the foreground, so playback does not continue
     * in the background.
     */
    override fun onPause() {
        super.onPause()
        JZVideoPlayer.releaseAllVideos()

    }

    /**
     * Lets the player consume the back press first; the screen closes only when the player does
     * not.
     */
    override fun onBackPressed() {
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed()
        } //监听返回键的点击事件
    }

    companion object {
        /**
         * Use this overload for posts opened from a list. The position enables the delete icon and
         * is returned in the delete event.
         */
        fun start(cxt: Context, position: Int, dymanic: Dynamic) {
            val intent = Intent(cxt, VideoDetailActivity::class.java)
            intent.putExtra(AppConstants.getIntentChildId(), position)
            intent.putExtra(AppConstants.getIntentDynamic(), dymanic)
            cxt.startActivity(intent)
        }

        /**
         * Without a position, dynamicPosition stays -1 and the delete icon is hidden.
         */
        fun start(cxt: Context, dymanic: Dynamic) {
            val intent = Intent(cxt, VideoDetailActivity::class.java)
            intent.putExtra(AppConstants.getIntentDynamic(), dymanic)
            cxt.startActivity(intent)
        }
    }
}
