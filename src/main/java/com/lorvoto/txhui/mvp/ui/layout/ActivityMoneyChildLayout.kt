/*
 * Holds one fee row with name, amount and quantity-limit fields, a numbered label and a delete
 * icon. Once ButterKnife binds the views, setPosition numbers the row, validate checks it, and
 * getInfo and setInfo convert between the fields and a PostActivityFees. Deleting asks for
 * confirmation, removes the row from its parent LinearLayout and renumbers the siblings, all of
 * which are cast to this type.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityFees
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ConfirmPopup
import com.lorvoto.txhui.utils.DecimalInputFilter
import com.lorvoto.txhui.utils.ToastUtils

import razerdp.basepopup.BasePopupWindow

class ActivityMoneyChildLayout(cxt: Context, set: AttributeSet?) :
    LinearLayout(cxt, set) {
    @BindView(R.id.et_name)
    lateinit var mETName: EditText

    @BindView(R.id.et_money)
    lateinit var mETMoney: EditText

    @BindView(R.id.et_limit)
    lateinit var mETLimit: EditText

    @BindView(R.id.tv_num)
    lateinit var mTVNum: TextView

    @BindView(R.id.iv_del)
    lateinit var mIVDel: ImageView

    var cxt: Context = cxt
    private var position = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding has to happen here, after the XML children exist; every lateinit view is unset
        // before this call, so the amount filter is attached right after it.
        ButterKnife.bind(this)
        mETMoney.filters = arrayOf(DecimalInputFilter())
    }

    fun setPosition(pos: Int) {
        position = pos
        // The first fee entry cannot be deleted
        if (position == 0) {
            mIVDel.visibility = View.GONE
        } else {
            mIVDel.visibility = View.VISIBLE
        }
        // The label counts from one, so position 2 shows number 3.
        mTVNum.text = "费用${pos + 1}"
    }

    @OnClick(R.id.iv_del)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_del -> {
                // The cancel text carries the delete wording, so the removal runs in onCancel and
                // onSure leaves the row in place.
                ConfirmPopup(cxt)
                    .setContent("是否删除该费用?")
                    .setCancelText("删除")
                    .setSureText("取消")
                    .setListener(object : ConfirmPopup.ConfirmListener {
                        override fun onSure(popup: BasePopupWindow) {

                        }

                        override fun onCancel(popup: BasePopupWindow) {
                            val layout = parent as LinearLayout
                            layout.removeView(this@ActivityMoneyChildLayout)
                            // Renumber the remaining fee entries
                            val childCount = layout.childCount
                            // After the second of three rows is removed, the former third row
                            // becomes position 1 and shows number 2; only position 0 keeps its
                            // delete icon hidden.
                            for (i in 0 until childCount) {
                                val view = layout.getChildAt(i)
                                val layout1 = view as ActivityMoneyChildLayout
                                layout1.setPosition(i)
                            }
                        }
                    })
                    .showPopupWindow()
            }
        }
    }

    /**
     * Checks the name, then that the amount is present, then that it parses as a Float, stopping
     * at the first failure with a single toast; the quantity limit is never checked.
     */
    fun validate(): Boolean {
        val name = mETName.text.toString().trim()
        if (name.isEmpty()) {
            ToastUtils.showShort("请输入收费名称")
            return false
        }
        val limit = mETMoney.text.toString().trim()
        if (limit.isEmpty()) {
            ToastUtils.showShort("请输入收费金额")
            return false
        }
        try {
            mETMoney.text.toString().toFloat()
        } catch (e: Exception) {
            ToastUtils.showShort("请输入正确的收费金额")
            return false
        }
        return true
    }

    fun getInfo(): PostActivityFees {
        val text = mETLimit.text
        // Used when no quantity limit was entered
        var limit = 999999
        if (text.isNotEmpty()) {
            // validate() does not check this field, so text that is not an Int keeps the
            // default here.
            limit = mETLimit.text.toString().trim().toIntOrNull() ?: limit
        }
        val name = mETName.text.toString().trim()
        // Throws if the amount is empty or not a number, so it has to follow a passing validate()
        // call, as in ActivityMoneyLayout; the typed value is passed on unscaled.
        val price = mETMoney.text.toString().trim().toFloat()
        return PostActivityFees(name, price, limit)
    }

    fun setInfo(feed: PostActivityFees) {
        mETLimit.setText(feed.quantity.toString())
        // The stored price is divided by 100 for display, so 1250 shows as 12.5.
        mETMoney.setText((feed.price / 100f).toString())
        mETName.setText(feed.name)
    }
}
