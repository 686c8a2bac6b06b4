/*
 * Shows one child's photos of a single category in a three-column grid, loaded page by page
 * through the injected presenter. initData reads the category, child id and parent flag from the
 * launching intent, builds the grid with its empty and error views, then calls refresh. refresh
 * requests page 1 and loadMore requests the next page. The presenter answers through
 * loadPhotoSuccess or loadPhotoFail, and both read mPage to decide whether to replace the list,
 * append to it, or roll back. An event-bus tag also triggers refresh, and tapping a cell opens the
 * preview with the whole loaded list.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerAllPhotoComponent
import com.lorvoto.txhui.di.module.AllPhotoModule
import com.lorvoto.txhui.mvp.contract.PhotoList
import com.lorvoto.txhui.mvp.model.entity.ListPhoto
import com.lorvoto.txhui.mvp.model.entity.Photo
import com.lorvoto.txhui.mvp.presenter.AllPhotoPresenter
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageConfigImpl
import org.simple.eventbus.Subscriber
import org.simple.eventbus.ThreadMode

class AllPhotoActivity : BaseActivity<AllPhotoPresenter>(), PhotoList.View2 {

    @BindView(R.id.rcv_photo)
    lateinit var mRcvPhoto: RecyclerView
    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar
    @BindView(R.id.btn_upload)
    lateinit var mBtnUpload: Button

    /**
     * -1 means the intent did not supply the value; initData treats a missing category or child id
     * as a failure.
     */
    private var mType = -1
    private var mChildID = -1
    /**
     * When false, the upload button is hidden; the flag is also passed on to the preview and add
     * screens.
     */
    private var mIsParent = true

    private var mAdapter: AllPhotoAdapter? = null
    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View

    /**
     * Number of the page most recently requested: refresh sets it to 1, loadMore increments it
     * before the request, and a failure decrements it again.
     */
    private var mPage = 0
    private var mPageSize = 18

    /**
     * Builds the Dagger component with this activity as the module's view and injects mPresenter,
     * which refresh and loadMore call.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerAllPhotoComponent.builder().initialize(appComponent).allPhotoModule(AllPhotoModule(this)).build().inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_all_photo
    }

    override fun initData(savedInstanceState: Bundle?) {
        mType = intent.getIntExtra(AppConstants.getIntentAddChildPhoto(), -1)
        mChildID = intent.getIntExtra(AppConstants.getIntentChildId(), -1)
        mIsParent = intent.getBooleanExtra(AppConstants.getIntentIsParent(), true)
        if (mType == -1 || mChildID == -1) {
            showMessage("获取信息失败!")
            killMyself()
        }

        if (!mIsParent) {
            mBtnUpload.visibility = View.GONE
        }

        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        // Shows a count of 0 until the first page reports its total.
        setTopBarTitle(0)
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            killMyself()
        }

        // Inflated against the grid's parent for layout params but not attached; the adapter shows
        // them as its empty view, and tapping either reloads from page 1.
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvPhoto.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvPhoto.parent as ViewGroup, false)
        mNoDataView.setOnClickListener { refresh() }
        mErrorView.setOnClickListener { refresh() }

        mAdapter = AllPhotoAdapter(this, R.layout.item_all_photo)
        mRcvPhoto.layoutManager = GridLayoutManager(this,3)
        mRcvPhoto.adapter = mAdapter

        // The spacing is 5dp between the three columns, with no spacing on the outer edges.
        val decoration = GridSpacingItemDecoration(3, DensityUtils.dp2px(5f),false)
        mRcvPhoto.addItemDecoration(decoration)

        mAdapter?.openLoadAnimation(3)
        // The adapter calls loadMore when the list is scrolled to its end while load-more is
        // enabled.
        mAdapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMore() },mRcvPhoto)

        // Opens the preview with the full list loaded so far and the tapped index.
        mRcvPhoto.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val arrPhotos = ArrayList<Photo>()
                PreviewActivity.launchPhotos(this@AllPhotoActivity,mChildID,
                        position,mAdapter?.data as ArrayList<Photo>,mIsParent,false)
            }
        })

        refresh()
    }


    /**
     * Runs on the main thread for any event posted with this tag and reloads from the first page;
     * the position argument is not used.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_tag_update_child")
    fun receiverAddPhoto(position: Int){
        refresh()
    }

    fun loadMore() {
        mPage++
        mPresenter.loadPhotos(mChildID, mPage, mPageSize, mType)
    }

    /**
     * The loading view is shown and load-more is turned off while page 1 is in flight, so reaching
     * the list end cannot start a second request.
     */
    fun refresh() {
        mAdapter?.setEmptyView(R.layout.layout_loading,mRcvPhoto.parent as ViewGroup)
        mAdapter?.setEnableLoadMore(false)
        mPage = 1
        mPresenter.loadPhotos(mChildID, mPage, mPageSize, mType)
    }


    /**
     * Undoes the page increment so the same page is asked for again. For example, a failed refresh
     * takes mPage from 1 to 0 and shows the error view, while a failed page 3 goes back to 2 and
     * marks the footer as failed, so the next loadMore requests page 3 again.
     */
    override fun loadPhotoFail(msg: String?) {
        mPage--
        if (mPage == 0) {
            mAdapter?.setEmptyView(mErrorView)
            mAdapter?.setEnableLoadMore(false)
        } else {
            mAdapter?.loadMoreFail()
        }
    }


    /**
     * For page 1, the list is replaced and the no-data view becomes the empty view. For example, a
     * total of 5 with page_size 18 ends load-more with the footer hidden. For later pages, items
     * are appended, and 7 items against 18 ends loading with the end footer visible.
     */
    override fun loadPhotoSuccess(bean: ListPhoto) {
        setTopBarTitle(bean.total)
        if (mPage == 1) {
            mAdapter?.setEmptyView(mNoDataView)
            mAdapter?.setNewData(bean.list)

            if (bean.total < bean.page_size) {
                mAdapter?.loadMoreEnd(true)
            } else {
                mAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (bean.list.size > 0) {
                mAdapter?.addData(bean.list)
            }

            if (bean.list.size < bean.page_size) {
                mAdapter?.loadMoreEnd(false)
            } else {
                mAdapter?.loadMoreComplete()
            }
        }
    }

    /**
     * This does nothing; loading is shown by refresh through the adapter's loading empty view.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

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
     * Builds the title from the category's string and the count, such as the art title followed by
     * "(12)"; a type matching no category leaves the title unchanged.
     */
    fun setTopBarTitle(num: Int) {
        when (mType) {
            AppConstants.Classify_Art -> mTopBar.setTitle(getString(R.string.art_photo) + "(" + num + ")")
            AppConstants.Classify_Live -> mTopBar.setTitle(getString(R.string.live_photo) + "(" + num + ")")
            AppConstants.Classify_Movie -> mTopBar.setTitle(getString(R.string.movie_photo) + "(" + num + ")")
        }
    }


    @OnClick(R.id.btn_upload)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_upload -> {
                // Passes null as the second argument, followed by the current category, child id
                // and parent flag.
                AddExperienceActivity.launch(this, null,mType,mChildID, mIsParent)
            }
        }
    }

    /**
     * Binds each Photo's thumbnail into the cell's iv_photo view.
     */
    class AllPhotoAdapter(cxt: Context, layoutResId: Int) : BaseQuickAdapter<Photo, BaseViewHolder>(layoutResId) {
        private var mContext: Context = cxt
        private var mImageLoader: ImageLoader? = null

        init {
            mImageLoader = ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader()
        }

        override fun convert(helper: BaseViewHolder?, item: Photo?) {
            convertPhoto(helper, item)
        }

        /**
         * A null photo or thumb yields an empty URL. The image is requested at 150×150 with the
         * child_pic_small placeholder and a half-scale thumbnail pass.
         */
        protected fun convertPhoto(helper: BaseViewHolder?, photo: Photo?) {
            mImageLoader?.loadImage(mContext, ImageConfigImpl.builder()
                    .url(photo?.thumb?:"")
                    .thumbnail(.5f)
                    .placeholder(R.mipmap.child_pic_small)
                    .size(150, 150)
                    .imageView(helper?.getView<ImageView>(R.id.iv_photo))
                    .build()
            )
        }

    }

    companion object {
        /**
         * Stores the three extras under the same keys that initData reads back.
         */
        fun launch(cxt: Context,type: Int, childId: Int, isParent: Boolean) {
            val intent = Intent(cxt, AllPhotoActivity::class.java)
            intent.putExtra(AppConstants.getIntentAddChildPhoto(), type)
            intent.putExtra(AppConstants.getIntentChildId(), childId)
            intent.putExtra(AppConstants.getIntentIsParent(), isParent)
            cxt.startActivity(intent)
        }

    }
}
