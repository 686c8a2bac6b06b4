/*
 * Receives the parsed area list from the loadProvinces stream on an io thread and stores it in the
 * application's areaData, replacing any earlier list.
 */
package com.lorvoto.txhui.utils

import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.AreaBean
import io.reactivex.functions.Consumer

internal object AreaDataConsumer : Consumer<ArrayList<AreaBean>> {

    override fun accept(t: ArrayList<AreaBean>) {
        applyAreaData(t)
    }

    private fun applyAreaData(list: ArrayList<AreaBean>) {
        val application = TPApplication.instance
        application.areaData = list
    }

}
