package com.lorvoto.txhui.mvp.model.entity

import com.mcxtzhang.indexlib.IndexBar.a.b

class AddressBean(

        var city:String
) : b() {



    /**
     * The city name is the only text this entry returns from getTarget.
     */
    override fun getTarget(): String {
        return city
    }
}
