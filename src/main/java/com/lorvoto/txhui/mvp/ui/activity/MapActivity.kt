/*
 * Shows where a text address lies on a Baidu map. initData reads the address from the intent,
 * registers this activity as the GeoCoder's listener and starts a forward geocode. The answer
 * arrives later in onGetGeoCodeResult, which replaces any overlays with a single marker and
 * centres the map on it at zoom 16. No presenter is used, so component setup is empty, and
 * onDestroy ends the map view's lifecycle. getGeoPointBystr is a separate synchronous lookup
 * through Android's Geocoder and works independently of the Baidu search.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.app.Activity
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout

import butterknife.BindView

import com.baidu.location.LocationClient
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.inner.GeoPoint
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.gyf.barlibrary.ImmersionBar
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.qmuiteam.qmui.widget.QMUITopBar
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.EmptyP
import com.lorvoto.txhui.utils.IntentUtil
import com.lorvoto.txhui.utils.ToastUtils

import java.io.IOException
import java.util.Locale

import timber.log.Timber

class MapActivity : BaseActivity<EmptyP>(), OnGetGeoCoderResultListener {

    @BindView(R.id.mapView)
    lateinit var mMapView: MapView

    @BindView(R.id.topBar)
    lateinit var topBar: QMUITopBar

    lateinit var mBaiduMap: BaiduMap
    lateinit var mLocationClient: LocationClient
    lateinit var mSearch: GeoCoder

    private var address: String = ""


    override fun setupActivityComponent(appComponent: AppComponent?) {

    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_map
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Passes the top bar's parent to ImmersionBar; the cast requires that parent to be a
        // LinearLayout.
        ImmersionBar.setTitleBar(this, topBar.parent as LinearLayout)
        topBar.setTitle("查看地图" )

        topBar.addLeftImageButton(R.mipmap.ic_back, R.id.back).setOnClickListener { finish() }

        // The caller must supply this extra, as start does, because the value is assigned to a
        // non-null String field.
        address = intent.getStringExtra(IntentUtil.INTENT_ADDRESS)
        mBaiduMap = mMapView.map
        // This first zoom holds only until a geocode succeeds, when onGetGeoCodeResult sets zoom
        // 16.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomBy(0.2f))// 设置地图的缩放比例
        // 初始化检索模块，注册编码查询监听者：
        mSearch = GeoCoder.newInstance()
        // The listener is registered before any geocode call so that the result callback reaches
        // this activity.
        mSearch.setOnGetGeoCodeResultListener(this)

        Timber.d("地址：" + address)
        // An empty address falls back to a fixed query rather than searching with no text.
        if (TextUtils.isEmpty(address)) {
            // 没有地址时默认搜索深圳
            mSearch.geocode(GeoCodeOption().city("").address("深圳"))
            return
        }

        // Commas are removed before the search, so "A,B" is sent as "AB".
        mSearch.geocode(GeoCodeOption().city("").address(address.replace(",", "")))
    }

    /**
     * 反向地理编码查询结果回调函数
     *
     * @param reverseGeoCodeResult 反向地理编码查询结果
     */
    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {

    }

    /**
     * 地理编码查询结果回调函数
     *
     * @param result 地理编码查询结果
     */
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
        // A null result or any error code shows a toast and leaves the map as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //详细地址有误
            ToastUtils.showLong("抱歉，未能找到结果")
            return
        }
        // Overlays are cleared first so that a repeated result leaves only one marker.
        Timber.d("搜索到地址:" + result.address)
        //清除所有图层
        mBaiduMap.clear()

        // 添加一个点
        mBaiduMap.addOverlay(MarkerOptions().position(result.location).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_location)))
        // Centring on the found point at zoom 16 replaces the earlier zoomBy adjustment.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().zoom(16f).target(result.location).build()))//设置地图缩放级别

    }


    /**
     * 用系统地理编码把地址转换为坐标（经纬度乘以1E6），找不到时返回null
     */
    fun getGeoPointBystr(strValue: String?): GeoPoint? {
        // Stays null for null input, for no match, or when the lookup throws IOException.
        // Coordinates are scaled to millionths of a degree and truncated, so latitude 22.5431
        // becomes 22543100. The lookup blocks the calling thread while it runs.
        var geoPoint: GeoPoint? = null
        if (strValue != null) {
            val gc = Geocoder(this, Locale.CHINA)
            try {
                val lstAddress = gc.getFromLocationName(strValue, 1)
                if (!lstAddress.isEmpty()) {
                    val adress = lstAddress[0]
                    val latitude = adress.latitude * 1E6
                    val longitude = adress.longitude * 1E6
                    println("经度：$latitude")
                    println("纬度：$longitude")
                    geoPoint = GeoPoint(latitude.toInt(), longitude.toInt())
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return geoPoint
    }


    companion object {
        /**
         * Puts the address under the same key that initData reads.
         */
        fun start(cxt: Activity, addr: String) {
            val intent = Intent(cxt, MapActivity::class.java)
            intent.putExtra(IntentUtil.INTENT_ADDRESS, addr)
            cxt.startActivity(intent)
        }
    }


    override fun onDestroy() {
        // The map view is destroyed before the base activity's onDestroy runs, so its resources
        // end together with the activity.
        mMapView.onDestroy()
        super.onDestroy()
    }
}
