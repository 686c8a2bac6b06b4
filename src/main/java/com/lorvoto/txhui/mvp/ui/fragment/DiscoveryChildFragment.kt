/*
 * Shows one tab of a discovery feed as a paged RecyclerView, where the tab is chosen by the type
 * argument given to newInstance. initData builds the adapter and the empty and error views, then
 * starts the first load. loadPage fetches a page of discoveries on the io scheduler and delivers
 * it on the main thread to onListLoaded or showLoadError, which share the page counter with it.
 * Praise taps go to CommonPresenter, and event bus messages trigger a full reload or an in-place
 * update of a comment count. Video playback is released when the playing row scrolls away, the
 * fragment pauses or the fragment is hidden.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import cn.jzvd.JZMediaManager
import cn.jzvd.JZUtils
import cn.jzvd.JZVideoPlayer

import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.app.DiscoveryCommentEvent
import com.lorvoto.txhui.mvp.model.api2.CommonApi
import com.lorvoto.txhui.mvp.model.entity.Discovery
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListDiscovery
import com.lorvoto.txhui.mvp.contract.GeneralData
import com.lorvoto.txhui.mvp.presenter.CommonPresenter
import com.lorvoto.txhui.mvp.ui.activity.PreviewActivity
import com.lorvoto.txhui.mvp.ui.adapter.DiscoveryAdapter
import com.lorvoto.txhui.mvp.ui.layout.BGANinePhotoLayout.BGANinePhotoLayout
import com.lorvoto.txhui.mvp.ui.layout.VideoLayout
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.SpaceItemDecoration
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import org.jetbrains.anko.bundleOf
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

import timber.log.Timber

class DiscoveryChildFragment : BaseFragment<EmptyP>(), DiscoveryAdapter.OnDiscoveryActionListener, GeneralData.View2 {
    @BindView(R.id.rcv_list) lateinit var mRcvList: RecyclerView

    /**
     * Stays -1 until initData reads the argument. It selects which discoveries the API returns,
     * and whether rows may hold video players (TYPE_VIDEO or TYPE_ALL).
     */
    private var type = -1
    /**
     * One-based number of the page last requested; 0 means no page is shown.
     */
    private var page = 0
    private var pageSize = 10

    private var adapter: DiscoveryAdapter? = null
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View

    /**
     * Handed to the adapter as its initial backing list.
     */
    private var discoveries: MutableList<Discovery> = ArrayList()

    private var discoveryModel: CommonApi? = null
    private var requestDisposable: Disposable? = null
    private var presenter: CommonPresenter? = null


    override fun setupFragmentComponent(appComponent: AppComponent?) {

    }

    override fun initView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater?.inflate(R.layout.fragment_discovery_child, container, false)!!

    override fun initData(savedInstanceState: Bundle?) {
        // Requires the fragment to be created through newInstance, which is what sets this
        // argument.
        type = arguments!!.getInt(AppConstants.intentType)


        // These views are inflated against the list's parent but not attached to it. The adapter
        // shows them as its empty view: mNoDataView after a first page arrives, mErrorView when a
        // first page fails. Tapping either one retries from page 1.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvList.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvList.parent as ViewGroup, false)

        mNoDataView.setOnClickListener({
            loadPage(true)
        })
        mErrorView.setOnClickListener({
            loadPage(true)
        })

        adapter = DiscoveryAdapter(activity!!, discoveries)
        mRcvList.layoutManager = LinearLayoutManager(activity)
        mRcvList.addItemDecoration(SpaceItemDecoration(DensityUtils.dp2px(5f)))
        mRcvList.adapter = adapter
        adapter?.setOnDiscoveryActionListener(this)

        // Called by the adapter when the list scrolls to its end, and asks for the next page.
        adapter?.setOnLoadMoreListener({
            loadPage(false)
        }, mRcvList)

        // Stop playback when the playing video item scrolls out of the list
        mRcvList.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                if (type == TYPE_VIDEO || type == TYPE_ALL) {
                    val jzVideoPlayer = view.findViewById<VideoLayout>(R.id.videoPlayer)
                    if (jzVideoPlayer != null) {
                        try {
                            // Playback is released only when the detached row's player holds the
                            // source that is currently playing, so scrolling other video rows away
                            // leaves it running. Any exception from the check is ignored.
                            if (JZUtils.dataSourceObjectsContainsUri(jzVideoPlayer.dataSourceObjects, JZMediaManager.getCurrentDataSource())) {
                                JZVideoPlayer.releaseAllVideos()
                            }
                        } catch (e: Exception) {
                        }

                    }
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
            }
        })

        // Discovery requests go straight through this Retrofit service; the presenter only handles
        // praise.
        discoveryModel = ArmsUtils.obtainAppComponentFromContext(activity).repositoryManager().obtainRetrofitService(CommonApi::class.java)
        presenter = CommonPresenter(this)

        loadPage(true)
    }

    override fun onNinePhotoClick(ninePhotoLayout: BGANinePhotoLayout, view: View, position: Int, model: String, models: MutableList<String>) {
        // Passes the index that was tapped together with every image URL of that row's grid.
        PreviewActivity.launchUrls(activity!!, position, models as ArrayList<String>)
    }

    override fun onPraise(position: Int, id: Int, isPraise: Boolean) {
        if (isPraise) {
            // The row position travels with the id, so the presenter can refer back to the
            // affected row.
            presenter?.addPraise(id, position)
        } else {
            presenter?.deletePraise(id, position)
        }
    }


    /**
     * A reload from page 1 on this tag; the value carried by the event is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_update_child")
    fun receiverUpdateChild(value: Int) {
        Timber.d("更新了童星")
        loadPage(true)
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_update_comment_num")
    fun receiverUpdateCommentNum(eventComment: DiscoveryCommentEvent) {
        // Changes one row's count through the adapter, with no reload.
        adapter?.updateCommentCount(eventComment)
    }

    private fun loadPage(isRefresh: Boolean) {
        if (isRefresh) {
            adapter?.setEmptyView(R.layout.layout_loading, mRcvList.parent as ViewGroup)
            adapter?.setEnableLoadMore(false)
            // Disposing the pending request first keeps an older response from arriving after page
            // has been reset to 1.
            requestDisposable?.dispose()
            page = 1
        } else {
            page++
        }

        // With pageSize 10, a refresh asks for page 1 and each load-more asks for page + 1.
        requestDisposable = discoveryModel?.getDiscoveries(type, page, pageSize)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(Consumer { bean ->
                    if (bean.isSuccess) {
                        onListLoaded(bean.data)
                    } else {
                        showLoadError()
                    }
                }, Consumer { showLoadError() })
    }

    private fun onListLoaded(list: ListDiscovery) {
        // A page of 1 means this response answers a refresh, so it replaces the list instead of
        // appending to it.
        if (page == 1) {
            adapter?.setEmptyView(mNoDataView)
            adapter?.setNewData(list.list)
            // For example, a total of 7 with a page_size of 10 means everything fits on one page,
            // so load-more ends right away.
            if (list.total < list.page_size) {
                adapter?.loadMoreEnd(true)
            } else {
                adapter?.setEnableLoadMore(true)
            }
        } else {
            if (list.list.size > 0) {
                adapter?.addData(list.list)
            }
            // Fewer than page_size items, say 4 of 10 on page 2, means this was the last page.
            if (list.list.size < list.page_size) {
                adapter?.loadMoreEnd(false)
            } else {
                adapter?.loadMoreComplete()
            }
        }
    }

    private fun showLoadError() {
        // Undoes the increment made by loadPage. A failed refresh goes from 1 to 0 and shows the
        // error view. A failed page 3 goes back to 2, so the next load-more retries page 3.
        page--
        if (page == 0) {
            adapter?.setEmptyView(mErrorView)
            adapter?.setEnableLoadMore(false)
        } else {
            adapter?.loadMoreFail()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops any video when the fragment leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Covers hiding by a fragment transaction, which does not call onPause.
        if (hidden) {
            JZVideoPlayer.releaseAllVideos()
        }
    }

    override fun showPraise(b: Boolean, d: Boolean) {
    }

    companion object {
        const val TYPE_ALL = 0
        const val TYPE_STAR_NEWS = 1
        const val TYPE_VIDEO = 2
        const val TYPE_MODEL_CARD = 3
        // Discovery.type of one item, in the numbering of the tabs: a star's photo news, a video
        // dynamic, a model card
        val typeDynamic = TYPE_STAR_NEWS
        val typeAll = TYPE_VIDEO
        val typeHot = TYPE_MODEL_CARD

        fun getTYPE_ALL() = TYPE_ALL
        fun getTYPE_STAR_NEWS() = TYPE_STAR_NEWS
        fun getTYPE_VIDEO() = TYPE_VIDEO
        fun getTYPE_MODEL_CARD() = TYPE_MODEL_CARD



        /**
         * The only place that sets the type argument read in initData.
         */
        fun newInstance(type: Int): DiscoveryChildFragment = DiscoveryChildFragment().apply {
            arguments = bundleOf(AppConstants.intentType to type)
        }

    }

    override fun onDestroy() {
        // Keeps a response that arrives late from touching the adapter after the fragment is
        // destroyed.
        requestDisposable?.dispose()
        super.onDestroy()
    }
}
