/*
 * Shows an activity home page for one city. initData binds a category grid, shows a loading dialog
 * and starts a Baidu location client. The first location result that carries a city name drops
 * every "市" from it, stores it in `city`, shows it in the address view and asks the presenter to
 * load the index, which returns through showIndex to fill the nearby grid, the like list, the
 * advert banner and four image tiles. A city picked in the address screen comes back through
 * onActivityResult and takes the same path without the stripping. The shared `city` field is later
 * read by the "more" button.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.SimpleAdapter
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerActivityIndexComponent
import com.lorvoto.txhui.di.module.ActivityIndexPresenter2
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.contract.ActivityIndexContract
import com.lorvoto.txhui.mvp.model.entity.Activity
import com.lorvoto.txhui.mvp.model.entity.ActivityIndex

import com.lorvoto.txhui.mvp.model.entity.Advert
import com.lorvoto.txhui.mvp.presenter.ActivityIndexPresenter
import com.lorvoto.txhui.mvp.ui.adapter.ActivityIndexNearAdapter
import com.lorvoto.txhui.mvp.ui.adapter.SearchActivityListAdapter
import android.support.v7.widget.DividerItemDecoration
import com.lorvoto.txhui.mvp.ui.holder.AdvertHolder
import com.lorvoto.txhui.mvp.ui.widget.ShowAllGridView
import com.lorvoto.txhui.mvp.ui.widget.dialog.TipDialog
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DensityUtils
import com.lorvoto.txhui.utils.GridSpacingItemDecoration
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils
import com.zhouwei.mzbanner.MZBannerView
import razerdp.basepopup.BasePopupWindow
import timber.log.Timber

class ActivityIndexActivity : BaseActivity<ActivityIndexPresenter>(), AdapterView.OnItemClickListener, ActivityIndexContract.View {

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView
    @BindView(R.id.tv_address)
    lateinit var tvAddress: TextView
    @BindView(R.id.et_search)
    lateinit var etSearch: EditText
    @BindView(R.id.gridView)
    @JvmField
    var gridView: ShowAllGridView? = null
    @BindView(R.id.banner)
    lateinit var banner: MZBannerView<Advert>
    @BindView(R.id.iv_week)
    lateinit var ivWeek: ImageView
    @BindView(R.id.iv_news)
    lateinit var ivNews: ImageView
    @BindView(R.id.iv_recommend)
    lateinit var ivRecommend: ImageView
    @BindView(R.id.iv_vip_welfare)
    lateinit var ivVipWelfare: ImageView
    @BindView(R.id.tv_near)
    lateinit var tvNear: TextView
    @BindView(R.id.tv_more)
    lateinit var tvMore: TextView
    @BindView(R.id.rcv_near_activity)
    lateinit var rcvNearActivity: RecyclerView
    @BindView(R.id.rcv_like)
    lateinit var rcvLike: RecyclerView

    private var loadingDialog: TipDialog? = null
    private var mLocationClient: LocationClient? = null
    private var locationDialog: ConfirmPopup? = null
    private var city: String = ""
    /**
     * Lazy, so every showIndex call reuses this one instance, and remove-then-add can keep it from
     * stacking up on repeat calls.
     */
    private val nearSpacing by lazy { GridSpacingItemDecoration(2, DensityUtils.dp(10f), false) }
    /**
     * Also one shared instance, so showIndex can remove it before adding it again.
     */
    private val likeDivider by lazy { DividerItemDecoration(this, DividerItemDecoration.VERTICAL) }

    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerActivityIndexComponent
                .builder()
                .appComponent(appComponent)
                .activityIndexModule(ActivityIndexPresenter2(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_index
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setTitleBar(this, findViewById(R.id.layout_top))
        // Each map in the presenter's activityTypes list must have an "image" entry and a "title"
        // entry, which go into iv_pic and tv_title of each cell.
        gridView?.adapter = SimpleAdapter(this, mPresenter?.activityTypes, R.layout.item_image_text,
                arrayOf("image", "title"), intArrayOf(R.id.iv_pic, R.id.tv_title))
        gridView?.onItemClickListener = this

        // Location starts only after the grid is bound, and it shows the loading dialog at once.
        initLocation()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The grid position is passed on as the category as it is, so the order of activityTypes
        // decides which category each cell opens.
        FilterActivityActivity.startWithCategory(this, position)
    }

    @OnClick(R.id.iv_back, R.id.tv_address, R.id.et_search, R.id.layout_week, R.id.layout_recommend, R.id.layout_news, R.id.tv_more, R.id.iv_vip_welfare)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_back -> killMyself()
            R.id.et_search -> ArmsUtils.startActivity(SearchActivityActivity::class.java)
            // Filter codes used here: week opens 1, recommend opens 2 and news opens 3.
            R.id.layout_recommend -> FilterActivityActivity.startWithFilter(this, 2)
            R.id.layout_week -> FilterActivityActivity.startWithFilter(this, 1)
            R.id.layout_news -> FilterActivityActivity.startWithFilter(this, 3)
            R.id.iv_vip_welfare -> FilterActivityActivity.start(this, -1, 0, true, "")
            R.id.tv_address -> {
                AddressActivity.start(this, AppConstants.requestAddress)  // 城市选择

            }
            R.id.tv_more -> {
                Timber.d("城市:$city")
                // Until a location result or an address result has set it, this passes the initial
                // empty value of `city`.
                FilterActivityActivity.startWithCity(this, city)
            }
        }
    }


    /**
     * 获取当前城市(百度地图)
     */
    private fun initLocation() {
        showLoading()
        // Built with the application object rather than this activity; onDestroy stops the client
        // and drops it.
        mLocationClient = LocationClient(TPApplication.instance)
        mLocationClient?.registerLocationListener(object : BDLocationListener {
            // With a scan span set, this callback can fire again and again until stop is called. A
            // null result is ignored, so the loading dialog stays up.
            override fun onReceiveLocation(bdLocation: BDLocation?) {
                if (bdLocation != null) {
                    val city = bdLocation.city
                    // The retry popup is built once, on the first result, and kept. On later
                    // results an already built popup is dismissed before the city is checked
                    // again.
                    if (locationDialog == null) {
                        locationDialog = ConfirmPopup(this@ActivityIndexActivity)
                                .setContent("获取地址失败,请确定是否开启定位")
                                .setCancelTextAndColor("取消", R.color.colorText)
                                .setSureTextAndColor("重试", R.color.colorPink)
                                .setListener(object : ConfirmPopup.ConfirmListener {
                                    override fun onSure(popup: BasePopupWindow) {
                                        // Retry shows the loading dialog again and restarts
                                        // scanning; cancel closes the screen.
                                        showLoading()
                                        mLocationClient?.start()
                                    }

                                    override fun onCancel(popup: BasePopupWindow) {
                                        killMyself()
                                    }
                                })
                    } else {
                        locationDialog?.dismiss()
                    }

                    // An empty city stops the scan, hides the loading dialog and offers a retry;
                    // the current city and content are kept.
                    if (TextUtils.isEmpty(city)) {
                        hideLoading()
                        mLocationClient?.stop()
                        locationDialog?.showPopupWindow()
                    } else {
                        // replace removes every "市", not just a trailing one. The stripped name is
                        // used both for the request and for the address label.
                        this@ActivityIndexActivity.city = city.replace("市", "")
                        mPresenter.loadActivityIndex(this@ActivityIndexActivity.city)
                        tvAddress.setText(this@ActivityIndexActivity.city)
                        // Stopping here makes the first good city the only one loaded, and later
                        // scans cannot reload the page.
                        mLocationClient?.stop()
                    }
                }
            }
        })

        val option = LocationClientOption()
        option.setOpenGps(true) // 打开gps
        option.setIsNeedAddress(true)
        // Asks for a new fix every 5000 ms while the client runs, which is why both branches above
        // call stop.
        option.setScanSpan(5000)
        mLocationClient?.setLocOption(option)
        mLocationClient?.start()
    }

    override fun showIndex(data: ActivityIndex) {
        //轮播图  小图 (本周末 新品抢鲜 近期推荐 VIP专享) 近期活动
        rcvNearActivity.layoutManager = GridLayoutManager(this, 2)
        // Removing before adding keeps spacing from doubling when showIndex runs again after a
        // city change.
        rcvNearActivity.removeItemDecoration(nearSpacing)
        rcvNearActivity.addItemDecoration(nearSpacing)
        val nearAdapter = ActivityIndexNearAdapter(this, data.nears as MutableList<Activity>)
        rcvNearActivity.adapter = nearAdapter
        rcvNearActivity.isNestedScrollingEnabled = false
        // The click handler indexes data.nears, the same list the adapter was given, so positions
        // match.
        nearAdapter.setOnItemClickListener { _, _, position -> ActivityDetailActivity.start(this@ActivityIndexActivity, data.nears[position]) }

        //更多必热
        rcvLike.layoutManager = LinearLayoutManager(this)
        val likeAdapter = SearchActivityListAdapter(this)
        likeAdapter.setNewData(data.likes)
        rcvLike.adapter = likeAdapter
        rcvLike.removeItemDecoration(likeDivider)
        rcvLike.addItemDecoration(likeDivider)
        rcvLike.isNestedScrollingEnabled = false
        // As above, positions index data.likes, the list passed to setNewData.
        likeAdapter.setOnItemClickListener { _, _, position -> ActivityDetailActivity.start(this@ActivityIndexActivity, data.likes[position]) }

        // No ads hides the banner. One ad shows it without scrolling or autoplay. Two or more ads
        // enable scrolling and start it.
        if (data.ads.isEmpty()) {
            banner.visibility = View.GONE
        } else {
            banner.visibility = View.VISIBLE
            banner.setBannerPageClickListener { v, position ->
                AdvertHolder.routeClick(this@ActivityIndexActivity, data.ads[position])
            }
            banner.setIndicatorVisible(true)
            // Pages are built by BannerHolderCreator, one AdvertHolder each.
            banner.setPages(data.ads, BannerHolderCreator)
            if (data.ads.size > 1) {
                banner.setAllowScroll(true)
                banner.start()
            } else {
                banner.setAllowScroll(false)
            }
        }

        val appComponent = ArmsUtils.obtainAppComponentFromContext(this)
        val imageLoader = appComponent.imageLoader()
        // A fresh builder is taken for each tile because each request is tied to one target view.
        // Weekend, news and recommend get 5 dp rounded corners; the VIP tile is loaded without
        // rounding.
        var request = ImageLoaderUtils.getImageLoader()
        imageLoader.loadImage(this, request
                .request(ivWeek)
                .load(data.images.weekend)
                .transform(RoundedCorners(DensityUtils.dp(5f)))
                .build())
        request = ImageLoaderUtils.getImageLoader()
        imageLoader.loadImage(this, request
                .request(ivNews)
                .load(data.images.news)
                .transform(RoundedCorners(DensityUtils.dp(5f)))
                .build())
        request = ImageLoaderUtils.getImageLoader()
        imageLoader.loadImage(this, request
                .request(ivRecommend)
                .load(data.images.recommends)
                .transform(RoundedCorners(DensityUtils.dp(5f)))
                .build())
        request = ImageLoaderUtils.getImageLoader()
        imageLoader.loadImage(this, request
                .request(ivVipWelfare)
                .load(data.images.vip)
                .build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the address request is handled; a missing or empty city
        // leaves the current page as it is.
        if (resultCode == RESULT_OK && requestCode == AppConstants.requestAddress) {
            val city = data?.getStringExtra(AppConstants.intentCity)
            if (!TextUtils.isEmpty(city)) {
                // The picked city is stored as returned, with no "市" removal, unlike the location
                // path.
                this.city = city!!
                tvAddress.setText(city)
                mPresenter.loadActivityIndex(city)
                // Stopping the client keeps a pending location result from replacing the city the
                // user picked.
                mLocationClient?.stop()
            }
        }
    }

    override fun showLoading() {
        // Created on first use and reused by every later showLoading, so hideLoading always
        // dismisses the same dialog.
        if (loadingDialog == null) {
            loadingDialog = TipDialog(this)
        }
        loadingDialog?.show()
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    override fun showMessage(message: String) {
        ToastUtils.showShort(message)
    }

    override fun launchActivity(intent: Intent) {
        Preconditions.checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    override fun killMyself() {
        finish()
    }

    override fun onDestroy() {
        // The banner is paused before super; the location client is then stopped and dropped so it
        // makes no more callbacks into this screen.
        banner.pause()
        super.onDestroy()
        if (mLocationClient != null) {
            mLocationClient!!.stop()
            mLocationClient = null
        }
        gridView?.removeAllViewsInLayout()
        // Clearing the grid's views and dropping the nullable reference releases the grid along
        // with the activity.
        gridView = null
    }

}
