package com.lorvoto.txhui.mvp.model.entity

import com.google.gson.annotations.SerializedName
import com.lorvoto.txhui.utils.AppConstants

/**
 * 订单
 */
data class Order(var order_id:String,var status:Int,private val _price:Int,var quantity:Int
                 ,var product_id:Int?,var real_paid_amount:Int?,var refund_id:String?,var refund_fee:Int?){
    /**
     * Filled from the "price" field; when that is zero the constructor's _price is used.
     */
    @SerializedName("price")
    private var rawPrice:Int=0
    // Falls back to the constructor price; all but the special price values are divided by 100
    var price:Int
        get(){
            var p = rawPrice
            if (p==0){
                p=_price
            }
            return if ( p==AppConstants.priceNegotiable|| p==AppConstants.priceFree){
                p
            }else{
                 // Integer division drops cents, e.g. 1999 becomes 19.
                 p/100
            }
        }
        set(value) {
            // Stored unscaled, so setting 500 reads back as 5.
            rawPrice=value
        }
}
