/*
 * City entry for an index bar that returns its city name as the target.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

class AddressBean(

        var city:String
) : BaseIndexPinyinBean() {




    override fun getTarget(): String {
        return city
    }
}
