/*
 * Manages a growable list of fee rows inside mLayoutMoney. The first row is added as soon as this
 * layout finishes inflating. The add button appends a row only when the last one validates, and
 * the complete button validates every row before leaving PostActivity. getInfo and setInfo move
 * rows to and from PostActivityFees in row order.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityFees
import com.lorvoto.txhui.mvp.ui.activity.PostActivity

class ActivityMoneyLayout(cxt: Context, attr: AttributeSet) :
    LinearLayout(cxt, attr) {
    @BindView(R.id.layout_money_child)
    lateinit var mLayoutMoney: LinearLayout
    @BindView(R.id.btn_add_money)
    lateinit var mBtnAddMoney: QMUIRoundButton

    var cxt: Context = cxt
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        addChildLayout()
    }

    @OnClick(R.id.btn_add_money, R.id.btn_complete)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btn_add_money -> {
                // Only add a new entry once the last one is valid
                val last = mLayoutMoney.getChildAt(mLayoutMoney.childCount - 1)
                if ((last as ActivityMoneyChildLayout).validate()) {
                    addChildLayout()
                }
            }
            R.id.btn_complete -> {
                val childCount = mLayoutMoney.childCount
                for (i in 0 until childCount) {
                    val view = mLayoutMoney.getChildAt(i)
                    // Stops at the first invalid row so only its toast shows; the context must be
                    // a PostActivity or the cast below throws.
                    if (!(view as ActivityMoneyChildLayout).validate()) {
                        return
                    }
                }
                (cxt as PostActivity).onBackPressed()
            }
        }
    }

    private fun addChildLayout(): ActivityMoneyChildLayout {
        val inflate = LayoutInflater.from(cxt)
            .inflate(R.layout.layout_activity_money, mLayoutMoney, false)
        // Because attachToRoot is false, the inflated root is the row itself; its number is set
        // after addView, so childCount - 1 is its index.
        val child = inflate as ActivityMoneyChildLayout
        mLayoutMoney.addView(child)
        child.setPosition(mLayoutMoney.childCount - 1)
        return child
    }

    fun getInfo(): List<PostActivityFees> {
        val fees = ArrayList<PostActivityFees>()
        val childCount = mLayoutMoney.childCount
        for (i in 0 until childCount) {
            val child = mLayoutMoney.getChildAt(i)
            val view = child as ActivityMoneyChildLayout
            // Any invalid row empties the list, so an empty result means validation failed.
            if (!view.validate()) {
                fees.clear()
                break
            } else {
                fees.add(view.getInfo())
            }
        }
        return fees
    }

    fun setInfo(listFees: List<PostActivityFees>?) {
        if (listFees?.isNotEmpty() == true) {
            for ((i, fees) in listFees.withIndex()) {
                // Rows are filled by index and new ones are appended; existing rows beyond the
                // list's length keep their contents, and a null or empty list changes nothing.
                if (i < mLayoutMoney.childCount) {
                    (mLayoutMoney.getChildAt(i) as ActivityMoneyChildLayout).setInfo(fees)
                } else {
                    addChildLayout().setInfo(fees)
                }
            }
        }
    }
}
