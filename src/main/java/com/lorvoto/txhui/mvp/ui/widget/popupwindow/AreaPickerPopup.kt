/*
 * A slide-down popup with three lists for province, city and area, fed from TPApplication's area
 * data. loadProvinces flattens that data into parallel lists and wires the click chain. A province
 * click rebuilds the city list, a city click either reports a result or rebuilds the area list,
 * and an area click reports a result. Results reach the listener given to setSelectListener as a
 * comma-joined string.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.ui.layout.CircularFilterLayout
import com.lorvoto.txhui.utils.DensityUtils
import razerdp.basepopup.BasePopupWindow

// Popup for picking a province, a city and optionally an area from the app's area data
class AreaPickerPopup(cxt: Context) : BasePopupWindow(cxt)  {

    private val context = cxt
    /**
     * These lists are indexed in parallel: provinceList[p] is a province, cityList[p][c] one of
     * its cities, and areaList[p][c] that city's areas.
     */
    private val provinceList = ArrayList<String>()
    private val cityList = ArrayList<List<String>>()
    private val areaList = ArrayList<List<List<String>>>()
    private var provinceAdapter: ProvinceAdapter? = null
    private var cityAdapter: ProvinceAdapter? = null
    private var areaAdapter: ProvinceAdapter? = null
    private var selectListener: CircularFilterLayout.OnTextSelectListener? = null
    lateinit var rcvProvince: RecyclerView
    lateinit var rcvCity: RecyclerView
    lateinit var rcvArea: RecyclerView

    init {
        // Each of the three lists gets a vertical LinearLayoutManager; adapters are attached later
        // by the load methods.
        rcvProvince = findViewById(R.id.rcv_province) as RecyclerView
        rcvCity = findViewById(R.id.rcv_city) as RecyclerView
        rcvArea = findViewById(R.id.rcv_area) as RecyclerView
        rcvProvince.layoutManager = LinearLayoutManager(context)
        rcvCity.layoutManager = LinearLayoutManager(context)
        rcvArea.layoutManager = LinearLayoutManager(context)
    }

    /**
     * This throws if the application's area data is still null. The lists are only appended to, so
     * each call adds the whole data set again.
     */
    fun loadProvinces(showArea: Boolean) {
        val areaData = TPApplication.instance.areaData!!
        for (provinceBean in areaData) {
            provinceList.add(provinceBean.name)
            val cities = ArrayList<String>()
            val areas = ArrayList<List<String>>()
            for (cityBean in provinceBean.cityList) {
                cities.add(cityBean.name)
                val area = ArrayList<String>()
                if (cityBean.area != null && cityBean.area.size > 0) {
                    for (str in cityBean.area) {
                        area.add(str)
                    }
                }else{
                    // A city without areas gets one empty entry, so areaList[p][c] is never empty
                    // and index 0 is always valid.
                    area.add("")
                }
                areas.add(area)
            }
            cityList.add(cities)
            areaList.add(areas)
        }

        provinceAdapter = ProvinceAdapter(provinceList)
        rcvProvince.adapter = provinceAdapter

        // The popup opens on the first province and first city, matching each adapter's default
        // selectedPosition of 0.
        loadCities(0, showArea)
        if(showArea){
            loadAreas(0, 0)
            listenAreas(0, 0)
        }else{
            rcvArea.visibility = View.GONE
        }

        // Each province click replaces the city adapter, which resets the city selection to 0, and
        // reloads the areas for that first city.
        provinceAdapter?.setOnItemChildClickListener { adapter, view, position ->
            provinceAdapter?.selectedPosition = position
            provinceAdapter?.notifyDataSetChanged()

            cityAdapter = ProvinceAdapter(cityList[position])
            rcvCity.adapter = cityAdapter

            loadAreas(position, cityAdapter!!.selectedPosition)
            listenAreas(position, cityAdapter!!.selectedPosition)

            cityAdapter?.setOnItemChildClickListener { adapter, view, cityPosition ->
                cityAdapter?.selectedPosition = cityPosition
                cityAdapter?.notifyDataSetChanged()

                if(!showArea){
                    var select = provinceList[position] + "," + cityList[position][cityPosition]
                    // For example, "P,不限" has no exact match and becomes "P" after the replace,
                    // while "不限,不限" collapses to "不限".
                    if(select == "不限,不限") select = "不限"
                    if(select.contains("不限")){
                        select = select.replace(",不限","")
                    }
                    selectListener?.onItemSelected(select, 0)
                }else {
                    areaAdapter = ProvinceAdapter(areaList[position][cityPosition])
                    rcvArea.adapter = areaAdapter

                    listenAreas(position, cityPosition)
                }
            }
        }

    }

    fun loadAreas(provincePosition: Int, position: Int) {
        // A new adapter starts at selection 0 and has no click handler, so every call is followed
        // by listenAreas.
        areaAdapter = ProvinceAdapter(areaList[provincePosition][position])
        rcvArea.adapter = areaAdapter
    }

    private fun listenAreas(provincePosition: Int, cityPosition: Int) {
        // The handler captures the province and city positions, so it must be reattached whenever
        // those change. An empty or "不限" area is left out: "P,C" with area "A" reports "P,C,A",
        // and with "不限" it reports just "P,C". The second argument is always 0.
        areaAdapter?.setOnItemChildClickListener { adapter, view, areaPosition ->
            areaAdapter?.selectedPosition = areaPosition
            areaAdapter?.notifyDataSetChanged()
            var select = provinceList[provincePosition] + "," + cityList[provincePosition][cityPosition]
            var area = areaList[provincePosition][cityPosition][areaPosition]
            if(area == "不限") area = ""
            if(area.isNotEmpty()) select = select + "," + area
            selectListener?.onItemSelected(select, 0)
        }
    }

    fun setSelectListener(selectListener: CircularFilterLayout.OnTextSelectListener) {
        this.selectListener = selectListener
    }

    fun loadCities(provincePosition: Int, showArea: Boolean) {
        // This handler serves only the initial city list, since province clicks replace it. Unlike
        // that later handler, it collapses only the exact pair "不限,不限".
        cityAdapter = ProvinceAdapter(cityList[provincePosition])
        rcvCity.adapter = cityAdapter
        cityAdapter?.setOnItemChildClickListener { adapter, view, position ->
            cityAdapter?.selectedPosition = position
            cityAdapter?.notifyDataSetChanged()

            if(!showArea){
                var select = provinceList[provincePosition] + "," + cityList[provincePosition][position]
                if(select == "不限,不限") select = "不限"
                selectListener?.onItemSelected(select, 0)
            }else{
                loadAreas(provincePosition, position)
                listenAreas(provincePosition, position)
            }
        }

    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_area)
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_anima)
    }

    override fun initShowAnimation(): Animation {
        // Slides in from the negative DensityUtils.dp2px(350f) offset to its place over 450 ms,
        // overshooting slightly before it settles.
        val translateAnimation = TranslateAnimation(0f, 0f, -DensityUtils.dp2px(350f).toFloat(), 0f)
        translateAnimation.duration = 450;
        translateAnimation.interpolator = OvershootInterpolator(1f)
        return translateAnimation
    }

    override fun initExitAnimation(): Animation {
        // This reverses the show animation, moving up by the same offset over 450 ms.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -DensityUtils.dp2px(350f).toFloat())
        translateAnimation.duration = 450;
        translateAnimation.interpolator = OvershootInterpolator(-4f)
        return translateAnimation
    }


}
