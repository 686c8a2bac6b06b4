/*
 * Shows one fee option of an activity: its name, price, optional VIP price, remaining places and a
 * sign-up button. showFee renders a real ActivityFee and reports button clicks through
 * OnSignListener. showPostFee renders a PostActivityFees preview, where the button only shows a
 * toast. Views are bound in onFinishInflate, so the layout must be inflated from XML before either
 * show method is called.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ActivityFee
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityFees
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import java.text.DecimalFormat

class ActivityDetailMoneyLayout(cxt: Context, attrs: AttributeSet?) : LinearLayout(cxt, attrs) {
    @BindView(R.id.tv_title)
    lateinit var mTVTitle: TextView
    @BindView(R.id.tv_remain)
    lateinit var mTVRemain: TextView
    @BindView(R.id.tv_price)
    lateinit var mTVPrice: TextView
    @BindView(R.id.tv_vip_price)
    lateinit var mTVVipPrice: TextView
    @BindView(R.id.btn_sign)
    lateinit var mBtnSign: Button

    private var signListener: OnSignListener? = null

    constructor(cxt: Context): this(cxt, null)

    override fun onFinishInflate() {
        super.onFinishInflate()

        ButterKnife.bind(this)
    }

    fun showFee(fee: ActivityFee, signed: Boolean) {
        mTVTitle.text = fee.name
        // The "#.##" pattern keeps at most two decimals and drops trailing zeros: 12.5 shows as
        // ¥12.5 and 10.0 as ¥10.
        mTVPrice.text = "¥" + DecimalFormat("#.##").format(fee.price)

        if (fee.vip_price != null) {
            mTVVipPrice.text = "¥" + DecimalFormat("#.##").format(fee.vip_price)
            mTVVipPrice.visibility = View.VISIBLE
        } else {
            mTVVipPrice.visibility = View.GONE
        }

        // A quantity equal to AppConstants.maxValue hides the remaining count.
        if (fee.quantity == AppConstants.maxValue) {
            mTVRemain.visibility = View.GONE
        } else {
            // Places are shown only when 100 or fewer are left. For example, quantity 50 with 48
            // enrolls shows "(还剩2个名额)", while 150 left stays hidden.
            val remain = fee.quantity - fee.enrolls_count

            if (remain > 100) {
                mTVRemain.visibility = View.GONE
            } else {
                mTVRemain.visibility = View.VISIBLE

                mTVRemain.text = "(还剩${remain}个名额)"
            }
        }

        if (signed) {
            mBtnSign.visibility = View.GONE
        } else {
            mBtnSign.visibility = View.VISIBLE

            // signListener is read at click time, so setOnSignListener may be called before or
            // after showFee.
            mBtnSign.setOnClickListener {
                signListener?.onSign(fee)
            }
        }
    }

    fun showPostFee(fee: PostActivityFees) {
        mTVTitle.text = fee.name
        mTVPrice.text = "¥" + DecimalFormat("#.##").format(fee.price)

        // The preview never shows a VIP price. Button visibility is not changed here, so the
        // button keeps whatever state the layout or an earlier showFee gave it.
        mTVVipPrice.visibility = View.GONE

        // In a preview, quantity 0 hides the count, and the full quantity is shown as remaining:
        // 30 shows "(还剩30个名额)", while 101 or more stays hidden.
        if (fee.quantity == 0) {
            mTVRemain.visibility = View.GONE
        } else {
            if (fee.quantity > 100) {
                mTVRemain.visibility = View.GONE
            }
            else {
                mTVRemain.visibility = View.VISIBLE
                mTVRemain.text = "(还剩${fee.quantity}个名额)"
            }
        }

        // 预览状态下报名按钮只给出提示
        mBtnSign.setOnClickListener {
            ToastUtils.showShort("预览状态下不能进行操作噢~")
        }
    }

    /**
     * onSign receives the same fee object that was passed to showFee.
     */
    interface OnSignListener {
        fun onSign(fee: ActivityFee?)
    }

    fun setOnSignListener(listener: OnSignListener) {
        this.signListener = listener
    }
}
