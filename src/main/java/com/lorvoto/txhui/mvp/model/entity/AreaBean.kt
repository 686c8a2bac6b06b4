package com.lorvoto.txhui.mvp.model.entity

import com.google.gson.annotations.SerializedName

/**
 * 省份, 读自 assets/province.json: {"name": "...", "cityList": [{"name": "...", "area": ["..."]}]}
 */
data class AreaBean(
        var name: String,
        @SerializedName("cityList")
        var cityList: List<CityBean>
) {
    /**
     * 城市与其下的区县
     */
    data class CityBean(var name: String, val area: List<String>?)
}
