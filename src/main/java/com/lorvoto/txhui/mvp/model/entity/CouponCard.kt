/*
 * Models a coupon card whose value getters return whole units, using constructor amounts when the
 * annotated properties stay zero.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.google.gson.annotations.SerializedName
import java.util.Date

data class CouponCard(
    var id : Int,
    var kdt_id : Int,
    var coupon_group_id : Int,
    var preferential_type : Int,
    private val _value : Int,
    var discount : Int,
    var is_used : Int,
    var take_at : Date,
    private val _used_value : Int,
    var used_at : Int,
    var used_in_order_no : String,
    var valid_start_at : Date,
    var expire_at : Date,
    var is_sync_card : Int,
    var verify_code : String
){
    // Amounts are stored in cents; fall back to the constructor value when unset
    @SerializedName("used_value")
    var used_value = 0
    get() {
        // Integer division truncates: field 0 with _used_value 1250 yields 12.
        return (if (field == 0) _used_value else field) / 100
    }
    @SerializedName("value")
    var value = 0
        get() {
        // A stored zero counts as unset, so it never overrides _value.
        return (if (field == 0) _value else field) / 100
    }

}
