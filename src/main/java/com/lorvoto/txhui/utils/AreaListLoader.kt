/*
 * Turns an asset file name into a list of AreaBean. It reads the asset through
 * ApiUtils.readAssetFile, parses the text as a JSON array and maps each element to AreaBean with
 * Gson; it serves as the map step of loadProvinces.
 */
package com.lorvoto.txhui.utils

import android.content.Context
import com.google.gson.Gson
import com.lorvoto.txhui.mvp.model.entity.AreaBean
import io.reactivex.functions.Function
import org.json.JSONArray

internal class AreaListLoader(private val context: Context) : Function<String, ArrayList<AreaBean>> {

    override fun apply(t: String): ArrayList<AreaBean> {
        return parseAreaList(t)
    }


    private fun parseAreaList(text: String): ArrayList<AreaBean> {
        val result = ApiUtils.readAssetFile(context, text)
        val array = ArrayList<AreaBean>()
        // If the asset is missing, the text is empty, JSONArray throws, and the stream delivers
        // that error to ErrorConsumer.
        val jsonArray = JSONArray(result)
        val gson = Gson()
        for (i in 0 until jsonArray.length()) {
            val jsonObject = jsonArray.optJSONObject(i)
            val provinceBean = gson.fromJson(jsonObject.toString(), AreaBean::class.java)
            array.add(provinceBean)
        }
        return array
    }

}
