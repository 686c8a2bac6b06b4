/*
 * Shows a scrollable city picker and returns the chosen city name to the launching screen. Two
 * header rows, the device's current city and a fixed grid of popular cities, sit above an
 * alphabetised list built from the application's area data. The headers and cities share one index
 * list that drives both the floating section titles and the side letter bar. A Baidu location
 * request fills the current-city header once a fix arrives. Tapping any real city stores its name
 * and closes the screen, which sets the result before finishing.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.di.component.AppComponent
import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.BaseActivity
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.AddressBean
import com.lorvoto.txhui.mvp.model.entity.AddressHeaderBean
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import android.support.v7.widget.DividerItemDecoration
import com.lorvoto.txhui.mvp.ui.adapter.base.CityAdapter
import com.lorvoto.txhui.mvp.ui.adapter.base.OnItemClickListener2
import com.lorvoto.txhui.mvp.ui.adapter.base.SectionAdapter
import com.lorvoto.txhui.mvp.ui.adapter.base.SingleTypeAdapter
import com.lorvoto.txhui.mvp.ui.adapter.base.ViewHolder
import com.lorvoto.txhui.utils.AppConstants

class AddressActivity: BaseActivity<EmptyP>() {

    companion object {
        /**
         * Launches for a result, so the caller receives the picked name under
         * AppConstants.intentCity in onActivityResult.
         */
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, AddressActivity::class.java), requestCode)
        }
    }

    @BindView(R.id.topBar) lateinit var mTopBar: QMUITopBar
    @BindView(R.id.recyclerView) lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.indexBar) lateinit var mIndexBar: IndexBar
    @BindView(R.id.tvSideBarHint) lateinit var mHint: QMUIRoundButton

    /**
     * Wraps the city adapter and adds the two header rows above it.
     */
    lateinit var mHeaderAdapter: SectionAdapter
    private var mLocationClient: LocationClient? = null

    /**
     * Holds the current-location header at index 0 and the popular-cities header at index 1; the
     * location callback relies on that order.
     */
    private var mHeaderList = mutableListOf<AddressHeaderBean>()
    private var cityList = mutableListOf<AddressBean>()
    /**
     * Mirrors the adapter's row order (headers first, then sorted cities) so index-bar positions
     * line up with list positions.
     */
    private var indexList = mutableListOf<BaseIndexPinyinBean>()

    /**
     * Stays empty until a city is tapped; killMyself only sets a result when it is non-empty.
     */
    private var mSelectCity = ""

    override fun setupActivityComponent(appComponent: AppComponent?) {
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_address
    }

    override fun initData(savedInstanceState: Bundle?) {
        ImmersionBar.setFitsSystemWindows(this)

        mTopBar.setTitle("城市选择")
        mTopBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener {
            killMyself()
        }

        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager

        // Placeholder shown in the location header until a fix replaces it.
        val locatingText = "定位中"
        val location = arrayListOf(locatingText)
        mHeaderList.add(AddressHeaderBean(location, "当前定位城市", "定"))
        mHeaderList.add(AddressHeaderBean(hotCities, "热门城市", "热"))
        // Headers enter the index list before any city, so they occupy positions 0 and 1 like in
        // the adapter.
        indexList.addAll(mHeaderList)
        val cityAdapter = CityAdapter(this, R.layout.item_address_select_city, cityList)
        mHeaderAdapter = object: SectionAdapter(cityAdapter) {
            override fun onBindHeaderHolder(holder: ViewHolder, layoutId: Int, viewType: Int, model: Any?) {
                when(viewType) {
                    R.layout.item_address_header -> {
                        val header = model as AddressHeaderBean
                        val rvCity = holder.getView<RecyclerView>(R.id.rvCity)
                        rvCity.adapter = object: SingleTypeAdapter<String>(this@AddressActivity, R.layout.item_address_header_item, header.cityList) {
                            override fun convert(holder2: ViewHolder, cityName: String) {
                                holder2.setText(R.id.tvName, cityName)
                                holder2.getConvertView().setOnClickListener {
                                    // Ignores taps on the placeholder, so the "locating" text is
                                    // never returned as a city.
                                    if (cityName == locatingText) return@setOnClickListener
                                    mSelectCity = cityName
                                    killMyself()
                                }
                            }
                        }
                        // Lays out each header's city names three per row.
                        rvCity.layoutManager = GridLayoutManager(this@AddressActivity, 3)
                    }
                }
            }
        }
        mHeaderAdapter.setHeaderView(0, R.layout.item_address_header, mHeaderList[0])
        mHeaderAdapter.setHeaderView(1, R.layout.item_address_header, mHeaderList[1])
        mRecyclerView.adapter = mHeaderAdapter
        val kdIndexBarDecoration = SuspensionDecoration(this, indexList)
        val kdIndexSuspensionDecoration = kdIndexBarDecoration.setmTitleHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, resources.displayMetrics).toInt()).setColorTitleBg(resources.getColor(R.color.background))
        val kdIndexTitleDecoration = kdIndexSuspensionDecoration.setTitleFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics).toInt()).setColorTitleFont(resources.getColor(R.color.colorText))
        // Subtracts the two headers from the adapter's header count because they already appear in
        // indexList with their own index tags.
        val kdSectionDecoration = kdIndexTitleDecoration.setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderList.size)
        mRecyclerView.addItemDecoration(kdSectionDecoration)

        //如果add两个，那么按照先后顺序，依次渲染。

        mRecyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        mIndexBar.setmPressedShowTextView(mHint)//绑定Hint
            .setNeedRealIndex(true)
            .setmLayoutManager(layoutManager)//绑定layoutManager
            .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount() - mHeaderList.size)

        // With no area data loaded, the list holds only the two headers.
        TPApplication.instance.areaData?.forEach { provinceBean ->
            provinceBean.cityList.forEach { cityBean ->
                if (cityBean.name != "不限" && cityBean.name != "其他") {
                    cityList.add(AddressBean(cityBean.name))
                }
            }
        }

        // Sorting must run before the cities are appended to indexList, so the index order matches
        // what the adapter shows.
        mIndexBar.dataHelper.sortSourceDatas(cityList) //使用IndexBar框架自带的拼音工具类，来转拼音，用于排序
        cityAdapter.setDatas(cityList)
        mHeaderAdapter.notifyDataSetChanged()
        indexList.addAll(cityList)
        // Replaces the bar's data with the list that includes the headers, keeping the bar's
        // position count aligned with the adapter.
        mIndexBar.setmSourceDatas(indexList)//注意：因为默认只扫描了城市列表，这里要重新赋值一下扫描的数据源
        kdSectionDecoration.setmDatas(indexList)
        cityAdapter.setOnItemClickListener(object : OnItemClickListener2<AddressBean> {
            override fun onItemClick(parent: ViewGroup?, itemView: View?, bean: AddressBean, position: Int) {
                mSelectCity = bean.city
                killMyself()
            }

            override fun onItemLongClick(parent: ViewGroup?, itemView: View?, bean: AddressBean?, position: Int): Boolean {

                // Returning true consumes long presses, so they do nothing further.
                return true
            }

        })

        startLocation()
    }

    private fun startLocation() {
        mLocationClient = LocationClient(TPApplication.instance)

        val locationOption = LocationClientOption()
        locationOption.setIsNeedAddress(true)
        // Asks for a fix every five seconds; the listener stops the client after the first
        // non-null fix, so repeats only occur while none has arrived.
        locationOption.setScanSpan(1000*5)
        locationOption.setOpenGps(true)
        mLocationClient?.locOption = locationOption
        mLocationClient?.registerLocationListener(object : BDLocationListener{
            override fun onReceiveLocation(location: BDLocation?) {
                if (location != null) {
                    // Replaces the placeholder with the located city and rebinds only the first
                    // row, the location header.
                    mHeaderList[0].cityList.clear()
                    mHeaderList[0].cityList.add(location.city)
                    mHeaderAdapter.notifyItemRangeChanged(0, 1)
                    mLocationClient?.stop()
                }
            }
        })
        mLocationClient?.start()
    }

    override fun showMessage(message: String?) {
    }

    override fun hideLoading() {
    }

    override fun killMyself() {
        // When nothing was chosen no result is set, so the caller gets Android's default cancelled
        // result.
        if (this.mSelectCity.isNotEmpty()) {
            val intent = Intent()
            intent.putExtra(AppConstants.intentCity, this.mSelectCity)
            setResult(Activity.RESULT_OK, intent)
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the client here too, since it keeps running if no fix ever arrived before the
        // screen closed.
        mLocationClient?.stop()
        mLocationClient = null
    }

    /**
     * Initialised when the activity is constructed, so it is ready before initData reads it.
     */
    private var hotCities = arrayListOf("广州", "深圳", "成都", "重庆", "长沙", "北京", "上海", "杭州", "苏州")

}
