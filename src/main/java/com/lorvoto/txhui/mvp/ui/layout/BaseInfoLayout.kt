/*
 * Shows a child's age, birthday, height, weight and shoe size in five bound TextViews. They are
 * filled one by one through the setters or all at once from a ChildDetail.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildDetail

class BaseInfoLayout(cxt: Context, attr: AttributeSet) :
    LinearLayout(cxt, attr) {
    @BindView(R.id.tv_age)
    lateinit var mAge: TextView

    @BindView(R.id.tv_birth)
    lateinit var mBirth: TextView

    @BindView(R.id.tv_height)
    lateinit var mHeight: TextView

    @BindView(R.id.tv_weight)
    lateinit var mWeight: TextView

    @BindView(R.id.tv_shoes)
    lateinit var mShoes: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    fun setBaseInfo(detail: ChildDetail?) {
        // A null detail, child_star or birthday throws before any TextView changes, because the
        // birthday check runs ahead of every setter; each number gets its unit appended, so
        // body_height 110 becomes 110cm.
        val star = detail?.child_star ?: throw NullPointerException()
        setBirth(star.birthday ?: throw NullPointerException())
        setAge("${star.age}岁")
        setHeight("${star.body_height}cm")
        setWeight("${star.body_weight}kg")
        setShoes("${star.shoe_size}号")
    }

    fun setAge(text: String) {
        mAge.text = text
    }

    fun setBirth(text: String) {
        mBirth.text = text
    }

    fun setHeight(text: String) {
        mHeight.text = text
    }

    fun setWeight(text: String) {
        mWeight.text = text
    }

    fun setShoes(text: String) {
        mShoes.text = text
    }
}
