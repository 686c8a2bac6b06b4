/*
 * Shows a paged list of activities narrowed by a type, a classify value and a city taken from the
 * launching intent, plus the time, permission and money conditions held by FilterPopup. Every
 * query goes through loadActivities, which reads the shared page counter mPage; reload, loadMore,
 * onFilter and an address change each set that counter before calling it, and handleLoadResult or
 * handleLoadError then update the adapter's empty view and load-more state. When no address is
 * passed, the Baidu location client supplies the city and triggers a second reload. The filter
 * popup and the Retrofit service must exist before the first reload, because both are used without
 * null checks.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.api2.ActivityApi
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.mvp.model.entity.ListActivity
import com.lorvoto.txhui.mvp.ui.adapter.SearchActivityListAdapter
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.FilterPopup
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import razerdp.basepopup.BasePopupWindow

import timber.log.Timber

class FilterActivityActivity : BaseActivity<EmptyP>(), FilterPopup.FilterListener {

    @BindView(R.id.topBar)
    lateinit var mTopBar: QMUITopBar

    @BindView(R.id.rcv_type)
    lateinit var mRcvType: RecyclerView

    @BindView(R.id.rcv_result)
    lateinit var mRcvActivity: RecyclerView

    private var mAdapter: SearchActivityListAdapter? = null
    private var mFilterPopup: FilterPopup? = null

    private lateinit var mActivityService: ActivityApi
    /**
     * Stays -2 only when the type extra is missing, which makes initData finish the screen; -1 is
     * a valid type used by the address and filter launchers.
     */
    private var mTypeId = -2
    private var mActivityType: Int? = null
    private var mAddr = ""
    lateinit var mAddrView: TextView
    private var mLocationClient: LocationClient? = null
    private var mLoadingDialog: TipDialog? = null
    private val mDisposables = CompositeDisposable()

    private lateinit var mNoDataView: View
    private lateinit var mErrorView: View
    /**
     * Number of the last page requested, starting at 1. It is 0 only before the first load and
     * after a first-page failure, which handleLoadError treats as the error state.
     */
    private var mPage = 0
    private var mPageSize = 10

    override fun setupActivityComponent(appComponent: AppComponent) {}

    override fun initView(savedInstanceState: Bundle?) = R.layout.activity_filter_activity

    override fun initData(savedInstanceState: Bundle?) {
        // 设置顶部导航栏
        ImmersionBar.setTitleBar(this, mTopBar.parent as LinearLayout)
        mTopBar.setTitle("活动")
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { this.finish() }
        val inflater = LayoutInflater.from(this)
        mAddrView = inflater.inflate(R.layout.textview_addr, mTopBar, false) as TextView
        mAddrView.setOnClickListener {
            AddressActivity.start(this, IntentUtil.addressRequestCode)
        }
        mTopBar.addRightView(mAddrView, R.id.addr)
        mTopBar.addRightTextButton("筛选", R.id.filter).setOnClickListener { showFilterPopup() }
        // 获取意图
        mAddr = intent.getStringExtra(IntentUtil.INTENT_ADDRESS)
        mActivityType = intent.getIntExtra(IntentUtil.intentClassify, -2)
        mTypeId = intent.getIntExtra(IntentUtil.intentType, -2)
        // A missing type extra leaves the -2 default, so the screen shows a toast and closes
        // before any view or service setup below runs.
        if (mTypeId == -2) {
            ToastUtils.showShort("获取信息失败")
            finish()
            return
        }
        // 设置活动类型列表
        if (mTypeId != -1) {
            mRcvType.visibility = View.VISIBLE
        }
        // This must run before reload at the end of this method, because reload dereferences
        // mFilterPopup with !!.
        initFilterPopup()
        mRcvType.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mRcvType.adapter = TypeAdapter(buildTypeList())

        // 设置活动列表
        mRcvActivity.layoutManager = LinearLayoutManager(this)
        mAdapter = SearchActivityListAdapter(this)
        mRcvActivity.adapter = mAdapter
        mAdapter?.setOnLoadMoreListener({ loadMore() }, mRcvActivity)
        mAdapter?.setOnItemClickListener { _, _, position ->
            ActivityDetailActivity.start(this, mAdapter?.data!![position])
        }
        mNoDataView = layoutInflater.inflate(R.layout.layout_load_empty, mRcvActivity.parent as ViewGroup, false)
        mErrorView = layoutInflater.inflate(R.layout.layout_load_error, mRcvActivity.parent as ViewGroup, false)
        mNoDataView.setOnClickListener { reload() }
        mErrorView.setOnClickListener { reload() }

        mActivityService = ArmsUtils.obtainAppComponentFromContext(this).repositoryManager().obtainRetrofitService(ActivityApi::class.java)

        // 指定分类时隐藏类型列表
        if (mActivityType != -2) {
            mRcvType.visibility = View.GONE
        }

        // Without a passed address the first reload still runs with an empty address, and the
        // location callback reloads again once a city is found.
        if (TextUtils.isEmpty(mAddr)) {
            startLocation()
        } else {
            mAddrView.text = mAddr
        }
        reload()
    }

    /**
     * The page is advanced before the request; if the request fails, handleLoadError steps it back
     * so the next scroll retries the same page.
     */
    private fun loadMore() {
        mPage++
        loadActivities(mFilterPopup!!.collectFilter())
    }

    /**
     * Shows the loading layout as the empty view and turns load-more off, so a scroll cannot fire
     * loadMore while page 1 is being fetched.
     */
    private fun reload() {
        mAdapter?.setEmptyView(R.layout.layout_loading, mRcvActivity.parent as ViewGroup)
        // 防止重复加载
        mAdapter?.setEnableLoadMore(false)
        mPage = 1
        loadActivities(mFilterPopup!!.collectFilter())
    }

    /**
     * Filter conditions come from the argument, while the type, classify, address and page come
     * from fields, so callers must set mPage first.
     */
    private fun loadActivities(condition: FilterPopup.FilterCondition) {
        mDisposables.add(mActivityService.queryActivities(
                null,
                condition.time,
                mTypeId,
                condition.permission,
                mPage,
                mPageSize,
                condition.money,
                mActivityType,
                mAddr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showLoading() }
                .doFinally { hideLoading() }
                .subscribe({ json ->
                    if (json.isSuccess) {
                        handleLoadResult(json.data)
                    } else {
                        Timber.d("搜索活动失败:" + json.msg)
                        handleLoadError()
                    }
                }, { e ->
                    Timber.d("搜索活动失败:" + e.message)
                    handleLoadError()
                }))
    }

    /**
     * A failed first page (mPage 1 to 0) shows the tappable error view. For a later page, such as
     * page 3 going back to 2, only the load-more footer shows failure.
     */
    private fun handleLoadError() {
        mPage--
        if (mPage == 0) {
            mAdapter?.setEmptyView(mErrorView)
            mAdapter?.setEnableLoadMore(false)
            ToastUtils.showShort("搜索活动失败,请重试!")
        } else {
            mAdapter?.loadMoreFail()
        }
    }

    private fun handleLoadResult(activity: ListActivity) {
        // The no-data view is set here so that an empty first page shows it instead of the loading
        // layout. With total 7 and page_size 10 the footer is removed entirely, so no further page
        // is requested.
        if (mPage == 1) {
            mAdapter?.setEmptyView(mNoDataView)
            mAdapter?.setNewData(activity.list)
            if (activity.total < activity.page_size) {
                mAdapter?.loadMoreEnd(true)
            } else {
                mAdapter?.setEnableLoadMore(true)
            }
        } else {
            if (activity.list.isNotEmpty()) {
                mAdapter?.addData(activity.list)
            }
            // A short later page, such as 4 rows when page_size is 10, ends loading while keeping
            // the end footer visible; a full page lets the next scroll load more.
            if (activity.list.size < activity.page_size) {
                mAdapter?.loadMoreEnd(false)
            } else {
                mAdapter?.loadMoreComplete()
            }
        }
    }

    /**
     * Unlike reload, this keeps load-more enabled and does not swap in the loading empty view.
     */
    override fun onFilter(filter: FilterPopup.FilterCondition) {
        // This queries with the popup's condition, starting again from the first page.
        mPage = 1
        loadActivities(filter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed result from AddressActivity with a non-empty city changes the address;
        // a cancel or an empty city keeps the current list.
        if (resultCode == RESULT_OK && requestCode == IntentUtil.addressRequestCode) {
            val cityStr = data?.getStringExtra(IntentUtil.intentCity)
            if (!TextUtils.isEmpty(cityStr)) {
                mAddr = cityStr!!
                mAddrView.text = cityStr
                // This reloads with the current filter, starting again from the first page.
                mPage = 1
                loadActivities(mFilterPopup!!.collectFilter())
            }
        }
    }

    private fun showFilterPopup() {
        mFilterPopup?.showPopupWindow()
    }

    private fun initFilterPopup() {
        mFilterPopup = FilterPopup(this)
        mFilterPopup!!.setFilterListener(this)
        // The vip extra only preselects the VIP permission in the popup; it is not passed to the
        // query directly.
        if (intent.getBooleanExtra(IntentUtil.intentVip, false)) {
            mFilterPopup?.selectVipPermission(true)
        }
    }

    /**
     * 开始定位
     */
    private fun startLocation() {
        showLoading()
        mLocationClient = LocationClient(TPApplication.instance)
        val option = LocationClientOption()
        option.setIsNeedAddress(true)
        // 设置发起定位请求的间隔,单位ms
        option.setScanSpan(5000)
        option.setOpenGps(true)
        mLocationClient?.locOption = option
        mLocationClient?.registerLocationListener(object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null location returns without stopping the client, so the next scan delivers
                // another callback.
                if (location == null) {
                    return
                }
                val city = location.city
                if (TextUtils.isEmpty(city)) {
                    // 获取市区失败,显示提示
                    mLocationClient?.stop()
                    hideLoading()
                    // Retry restarts the same client and listener; cancel closes the screen, since
                    // no list can be loaded without a city.
                    ConfirmPopup(this@FilterActivityActivity)
                            .setContent("获取地址失败,请确定是否开启定位")
                            .setCancelTextAndColor("取消", R.color.colorText)
                            .setSureTextAndColor("重试", R.color.colorPink)
                            .setListener(object : ConfirmPopup.ConfirmListener {
                                override fun onSure(basePopup: BasePopupWindow) {
                                    showLoading()
                                    mLocationClient?.start()
                                }

                                override fun onCancel(basePopup: BasePopupWindow) {
                                    finish()
                                }
                            }).showPopupWindow()

                } else {
                    // The query uses the city with every "市" character removed, while the label
                    // keeps the full name returned by the location service.
                    mAddr = city.replace("市", "", false)
                    mAddrView.text = location.city
                    mLocationClient?.stop()
                    reload()
                }
            }
        })
        mLocationClient?.start()
    }

    /**
     * 显示加载弹窗
     */
    fun showLoading() {
        // The dialog is created once and reused for every later load.
        if (mLoadingDialog == null) {
            mLoadingDialog = TipDialog(this, "正在搜索...")
        }
        // 只有第一次加载才显示加载弹窗
        if (mPage == 1) {
            val data = mAdapter?.data
            // 列表已有数据时才显示弹窗
            if (data != null && data.isNotEmpty()) {
                mLoadingDialog?.show()
            }
        }
    }

    /**
     * 隐藏弹窗
     */
    fun hideLoading() {
        mLoadingDialog?.dismiss()
    }

    /**
     * 获取活动分类列表
     */
    private fun buildTypeList(): List<TypeBean> {
        // The first entry is a fixed "all" item, and each later entry pairs an ACTIVITY_TYPE name
        // with the icon at the same index.
        val list = mutableListOf<TypeBean>()
        // There are eight icons, so ACTIVITY_TYPE can hold at most eight names before the loop
        // indexes past this array.
        val activityIcons = intArrayOf(R.mipmap.ic_activity_index1, R.mipmap.ic_activity_index2,
                R.mipmap.ic_activity_index3, R.mipmap.ic_activity_index4, R.mipmap.ic_activity_index5,
                R.mipmap.ic_activity_index6, R.mipmap.ic_activity_index7, R.mipmap.ic_activity_index8)
        list.add(TypeBean(R.mipmap.ic_activity_all, "全部活动"))
        for (i in IntentUtil.ACTIVITY_TYPE.indices) {
            list.add(TypeBean(activityIcons[i], IntentUtil.ACTIVITY_TYPE[i]))
        }
        return list
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping location and clearing pending requests keeps callbacks from reaching the views
        // after the screen is destroyed.
        mLocationClient?.stop()
        mLocationClient = null
        mDisposables.clear()
    }

    data class TypeBean(val imgID: Int, val text: String)

    /**
     * Only renders the title and icon; no click listener is attached, so tapping a type does not
     * change the query.
     */
    class TypeAdapter(map: List<TypeBean>) : BaseQuickAdapter<TypeBean, BaseViewHolder>(
            R.layout.item_activity_image_text, map) {

        override fun convert(helper: BaseViewHolder, item: TypeBean) {
            helper.setText(R.id.tv_title, item.text)
            helper.setImageResource(R.id.iv_pic, item.imgID)
        }
    }

    companion object {
        /**
         * 通过地址启动
         */
        fun startWithCity(cxt: Activity, addr: String) {
            // A type of -1 means no specific type, and classify 0 passes the -2 check, so the type
            // row ends hidden.
            FilterActivityActivity.start(cxt, -1, 0, false, addr)
        }

        /**
         * 通过类型启动
         */
        fun startWithCategory(cxt: Activity, type: Int) {
            FilterActivityActivity.start(cxt, type, 0, false, "")
        }

        /**
         * 通过子类型启动
         */
        fun startWithFilter(cxt: Activity, filterType: Int) {

            // The filter type travels as the classify extra, while the type stays -1.
            FilterActivityActivity.start(cxt, -1, filterType, false, "")
        }

        fun start(cxt: Activity, type: Int, classify: Int, vip: Boolean, addr: String) {
            val intent = Intent(cxt, FilterActivityActivity::class.java)
            intent.putExtra(IntentUtil.intentType, type)
            intent.putExtra(IntentUtil.INTENT_ADDRESS, addr)
            intent.putExtra(IntentUtil.intentClassify, classify)
            intent.putExtra(IntentUtil.intentVip, vip)
            cxt.startActivity(intent)
        }
    }
}
