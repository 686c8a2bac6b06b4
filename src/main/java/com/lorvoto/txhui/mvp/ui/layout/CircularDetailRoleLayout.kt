/*
 * Shows one CircularRole's details in a horizontal row view and passes taps on its sign button to
 * a registered listener. ButterKnife binds the child views once inflation ends. Callers set a
 * listener and then call showRole, which stores the role so the click handler can hand that same
 * role back.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.utils.AppConstants
import java.text.DecimalFormat

class CircularDetailRoleLayout : LinearLayout {
    @BindView(R.id.tv_role_num)
    lateinit var tvRoleNum: TextView
    @BindView(R.id.iv_boy)
    lateinit var ivBoy: ImageView
    @BindView(R.id.tv_sex)
    lateinit var tvSex: TextView
    @BindView(R.id.iv_girl)
    lateinit var ivGirl: ImageView
    @BindView(R.id.tv_age)
    lateinit var tvAge: TextView
    @BindView(R.id.tv_height)
    lateinit var tvHeight: TextView
    @BindView(R.id.layout_row_one)
    lateinit var layoutRowOne: LinearLayout
    @BindView(R.id.tv_money)
    lateinit var tvMoney: TextView
    @BindView(R.id.tv_intro)
    lateinit var tvIntro: TextView
    @BindView(R.id.btn_sign)
    lateinit var btnSign: Button

    /**
     * Holds the role from the most recent showRole call, which onViewClicked reads.
     */
    private var role: CircularRole? = null
    private var signListener: RoleSignListener? = null

    constructor(cxt: Context) : this(cxt, null)
    constructor(cxt: Context, set: AttributeSet?) : super(cxt, set)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding happens here, not in the constructors, because the @BindView children exist only
        // after XML inflation finishes; the lateinit fields stay unset until then.
        ButterKnife.bind(this)
    }

    @OnClick(R.id.btn_sign)
    fun onViewClicked() {
        signListener?.onRoleSignClick(role!!)
    }

    @SuppressLint("SetTextI18n")
    fun showRole(position: Int, role: CircularRole, showSign: Boolean) {
        this.role = role

        // An empty or null name falls back to a one-based label, so position 0 shows as role 1.
        if (TextUtils.isEmpty(role.name))
            tvRoleNum.text = "角色${position + 1}"
        else
            tvRoleNum.text = role.name + ""

        when (role.gender) {
            AppConstants.getSexBoy() -> {
                ivBoy.visibility = View.VISIBLE
                ivGirl.visibility = View.GONE
                tvSex.text = "男"
            }
            AppConstants.getSexGirl() -> {
                ivBoy.visibility = View.GONE
                ivGirl.visibility = View.VISIBLE
                tvSex.text = "女"
            }
            // A null gender is grouped with not-limited, so both icons show; a value that matches
            // no branch leaves the views as they were.
            AppConstants.sexNotLimit, null -> {
                ivBoy.visibility = View.VISIBLE
                ivGirl.visibility = View.VISIBLE
                tvSex.text = "不限"
            }
        }

        // When showSign is true, only the button text changes: the enrolled label if has_enroll is
        // set, otherwise the sign-up label.
        if (showSign) {
            if (role.has_enroll)
                btnSign.text = "已报名"
            else
                btnSign.text = "报名"
        } else {
            btnSign.visibility = View.GONE
        }

        tvAge.text = "${role.min_age}-${role.max_age}岁"
        tvHeight.text = "${role.min_height}-${role.max_height}cm"

        val price = role.price
        // Two sentinel prices map to the negotiable and self-quoted labels; any other value gets
        // at most two decimals, so 120.50 shows as 120.5 and 99.999 as 100.
        when (price) {
            AppConstants.getPriceNegotiable() -> tvMoney.text = "面议"
            AppConstants.getPriceSelfQuote() -> tvMoney.text = "自报价"
            else -> tvMoney.text = DecimalFormat("#.##").format(price)
        }

        if (TextUtils.isEmpty(role.intro)) {
            tvIntro.text = "暂无说明~"
        } else {
            tvIntro.text = role.intro
        }
    }

    /**
     * Callback for sign-button taps; it receives the role last passed to showRole.
     */
    interface RoleSignListener {
        fun onRoleSignClick(role: CircularRole)
    }

    fun setOnRoleSignClickListener(listener: RoleSignListener) {
        this.signListener = listener
    }
}
