/*
 * Header entry that carries a city list under suspension and index-bar tags passed in by the
 * caller.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean

class AddressHeaderBean(
        var cityList: MutableList<String>,
        var pensionTag: String,
        var indexBarTag: String
) : BaseIndexPinyinBean() {


    /**
     * The index tag is set from indexBarTag at construction, since getTarget yields null.
     */
    init {
        this.setBaseIndexTag(indexBarTag)
    }
    override fun isNeedToPinyin(): Boolean {
        return false
    }

    override fun getSuspensionTag(): String {
        return pensionTag
    }

    override fun getTarget(): String?{
        return null
    }
}
