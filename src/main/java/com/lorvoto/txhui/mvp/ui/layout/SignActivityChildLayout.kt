/*
 * Fills one row describing an enrolled child. After ButterKnife binds the views on inflation,
 * bindChild labels the row by its 1-based position and writes each field with its prefix only when
 * the value is non-empty. Fields are only ever made visible here, never hidden, so an empty value
 * keeps whatever visibility the view already has.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ActivityEnrollChild

class SignActivityChildLayout(cxt: Context, attr: AttributeSet): LinearLayout(cxt, attr) {
    @BindView(R.id.tv_num) lateinit var tvNum: TextView
    @BindView(R.id.tv_name) lateinit var tvName: TextView
    @BindView(R.id.tv_sex) lateinit var tvSex: TextView
    @BindView(R.id.tv_birth) lateinit var tvBirth: TextView
    @BindView(R.id.tv_city) lateinit var tvCity: TextView
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    fun bindChild(position: Int, child: ActivityEnrollChild) {
        // The position is 0-based, so position 0 gives "角色1".
        tvNum.text = "角色" + (position + 1)
        // Both null and empty values skip the field.
        if(!TextUtils.isEmpty(child.name)) {
            tvName.text = "姓名: " + child.name
            tvName.visibility = View.VISIBLE
        }
        if(!TextUtils.isEmpty(child.gender)) {
            tvSex.text = "性别: " + child.gender
            tvSex.visibility = View.VISIBLE
        }
        if(!TextUtils.isEmpty(child.birthday)) {
            tvBirth.text = "生日: " + child.birthday
            tvBirth.visibility = View.VISIBLE
        }
        if(!TextUtils.isEmpty(child.address)) {
            // Strips every comma, so "A,B" becomes "AB"; a null address never reaches this line.
            tvCity.text = "城市: " + child.address?.replace(",","")
            tvCity.visibility = View.VISIBLE
        }
    }
}
