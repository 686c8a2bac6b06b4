/*
 * Binds each CouponCard into a row showing its rate, expiry text and a use button. The couponType
 * given at construction is compared with the fragment's invalid type, so every row in one adapter
 * shares the same button state.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.widget.Button
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.CouponCard
import com.lorvoto.txhui.mvp.ui.fragment.MyCouponFragment

class CouponsAdapter(private val couponType: String) 
    : BaseQuickAdapter<CouponCard, BaseViewHolder>(R.layout.item_coupons) {

    override fun convert(holder: BaseViewHolder, o: CouponCard) {
        bindCoupon(holder, o)
    }

    protected fun bindCoupon(helper: BaseViewHolder, item: CouponCard) {
        // Type 1 shows value as is; type 2 shows discount divided by 10.
        if (item.preferential_type == 1) {
            helper.setText(R.id.tv_num, item.value.toString() + "折")
        } else if (item.preferential_type == 2) {
            helper.setText(R.id.tv_num, (item.discount / 10).toString() + "折")
        }

        helper.setText(R.id.tv_deadline, "有效期至: " + item.expire_at)

        val button = helper.getView<Button>(R.id.btn_used)
        // Invalid-type lists get a disabled button; any other type gets an enabled one.
        if (couponType == MyCouponFragment.invalidType) {
            button.isEnabled = false
            button.text = "已失效"
        } else {
            button.isEnabled = true
            button.text = "立即使用"
        }

    }
}
