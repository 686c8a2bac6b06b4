/*
 * Defines a form row for one role in a money-show post, inflated from XML and bound to its child
 * views with ButterKnife in onFinishInflate. The three sex check boxes act as a single-choice
 * group whose choice is kept in sexType. The host assigns the row's index with setPosition and a
 * delete listener with setOnRoleLayoutListener. It then calls isInputValid before getInfo, which
 * builds a PostMoneyShowRole from the fields. bindRole fills the fields back in from an existing
 * CircularRole.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.post.PostMoneyShowRole
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DecimalInputFilter
import com.lorvoto.txhui.utils.ToastUtils

/**
 *Describe:报款角色布局
 */
class MoneyShowRoleLayuot : LinearLayout, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.tv_role_num)
    lateinit var tvRoleNum: TextView
    @BindView(R.id.iv_del)
    lateinit var ivDel: ImageView
    @BindView(R.id.et_name)
    lateinit var etName: EditText
    @BindView(R.id.cb_sex_boy)
    lateinit var cbSexBoy: CheckBox
    @BindView(R.id.cb_sex_girl)
    lateinit var cbSexGirl: CheckBox
    @BindView(R.id.cb_sex_notlimit)
    lateinit var cbSexNolimit: CheckBox
    @BindView(R.id.et_money)
    lateinit var etMoney: EditText
    @BindView(R.id.et_vip_money)
    lateinit var etVipMoney: EditText
    @BindView(R.id.et_person_num)
    lateinit var etPersonNum: EditText
    @BindView(R.id.et_require)
    lateinit var etRequire: EditText


    /**
     * Assigned in the two-argument constructor, which the one-argument constructor also reaches,
     * so it is set before inflation finishes.
     */
    lateinit var cxt: Context
    /**
     * Stays null until setPosition runs, so setPosition must be called before the delete icon can
     * be tapped.
     */
    private var position: Int? = null
    /**
     * Holds one of the AppConstants sex values and starts as "not limited", matching a group with
     * nothing picked by the user yet. getInfo sends it as the gender.
     */
    private var sexType: Int = AppConstants.sexNotLimit //当前选择的性别

    //配音相关
    private var minValue:Int? = 0 //最小配音时间
    private var maxValue:Int? = 200 //最大配音时间
    private var minAge:Int? = 18 //最小年龄
    private var maxAge:Int? = 50 //最大年龄

    constructor(cxt: Context, set: AttributeSet?) : super(cxt, set){
        this.cxt = cxt
    }

    constructor(cxt: Context) : this(cxt, null)

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        cbSexBoy.setOnCheckedChangeListener(this)
        cbSexGirl.setOnCheckedChangeListener(this)
        cbSexNolimit.setOnCheckedChangeListener(this)
        //删除
        ivDel.setOnClickListener {
            // Reports this row's stored index to the host, which decides how to remove it.
            roleListener?.onDelete(position!!)
        }

        // Both price fields get a decimal input filter, so typed text is meant to parse with
        // toFloat in isInputValid and getInfo.
        etMoney.setFilters(arrayOf<InputFilter>(DecimalInputFilter()))
        etVipMoney.setFilters(arrayOf<InputFilter>(DecimalInputFilter()))

    }

    /**
     * Makes the boxes behave like radio buttons. Tapping the box that is already chosen puts it
     * back, so one option always stays selected. For example, from "not limited" a tap on Girl
     * clears Boy and not-limited and sets sexType to girl. A second tap on Girl re-checks it.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        // Only presses by the user are handled. The isChecked changes made below and in bindRole
        // come from code, so this branch does not treat them as new choices.
        if (buttonView.isPressed) {
            when(buttonView.id){
                R.id.cb_sex_boy ->
                    //点击已经选择的选项时
                    if (sexType ==  AppConstants.sexBoy) {
                        cbSexBoy.isChecked = !checked
                    } else {
                        if (checked) {
                            cbSexNolimit.isChecked = false
                            cbSexGirl.isChecked = false
                        }
                        sexType = AppConstants.sexBoy
                    }
                R.id.cb_sex_girl ->
                    if (sexType == AppConstants.sexGirl) {
                        cbSexGirl.isChecked = !checked
                    } else {
                        if (checked) {
                            cbSexBoy.isChecked = false
                            cbSexNolimit.isChecked = false
                        }
                        sexType = AppConstants.sexGirl
                    }
                R.id.cb_sex_notlimit ->
                    if (sexType == AppConstants.sexNotLimit) {
                        cbSexNolimit.isChecked = !checked
                    } else {
                        if (checked) {
                            cbSexBoy.isChecked = false
                            cbSexGirl.isChecked = false
                        }
                        sexType = AppConstants.sexNotLimit
                    }
            }
        }
    }

    /**
     * 绑定位置
     */
    @SuppressLint("SetTextI18n")
    fun setPosition(position: Int) {
        this.position = position
        // The label is 1-based, so position 0 shows "角色1".
        this.tvRoleNum.text = "角色${position + 1}"

        // The first row has no delete icon, so at least one role always remains.
        if (position == 0)
            ivDel.visibility = View.GONE
        else
            ivDel.visibility = View.VISIBLE
    }

    /**
     * 获取到角色信息
     */
    fun getInfo(): PostMoneyShowRole {
        var roleName = etName.text.toString().trim()
        var moneyPrice = etMoney.text.toString().toFloat()
        var vipPrice = etVipMoney.text.toString().toFloat()
        var num = etPersonNum.text.toString().toInt()
        var minD = 0
        var minA = 18
        var maxA = 50
        var maxDu = 200
        var require = etRequire.text.toString().trim()

        // An empty requirement is replaced with default text rather than sent blank.
        if (require.isEmpty()) {
            require = "简介要求"
        }

        return PostMoneyShowRole(name = roleName,minAge = minA,maxAge = maxA,minHeight = minD,maxHeight = maxDu, price = moneyPrice, vipPrice = vipPrice, total = num, gender = sexType, intro = require)
    }

    interface OnRoleLayoutListener{
        fun onDelete(position: Int)
    }

    private var roleListener: OnRoleLayoutListener? = null

    fun setOnRoleLayoutListener(listener: OnRoleLayoutListener){
        roleListener = listener
    }

    //判断输入的角色信息是否合法
    fun isInputValid(): Boolean {

        if (etName.text.toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入角色名称")
            return false
        }

        if (etMoney.text.toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入角色金额")
            return false
        }

        if (etVipMoney.text.toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入角色VIP价格")
            return false
        }

        try {
            if (etMoney.text.toString().toFloat() == 0.0f){
                ToastUtils.showShort("角色金额不能为0")
                return false
            }

             if (etVipMoney.text.toString().toFloat() == 0.0f){
                ToastUtils.showShort("VIP价格不能为0")
                return false
            }
        }catch (e: Exception) {
            ToastUtils.showShort("请填写正确的角色价格")
            return false
        }

        // The person count is only checked for being empty here.
        if (etPersonNum.text.toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入角色人数")
            return false
        }

        return true
    }

    /**
     * 绑定角色信息
     */
    fun bindRole(role: CircularRole) {
        etName.setText(role.name)
        val gender = role.gender
        when(gender){
            AppConstants.sexBoy -> {
                cbSexBoy.setChecked(true)
                sexType = AppConstants.sexBoy
                cbSexGirl.setChecked(false)
                cbSexNolimit.setChecked(false)
            }
            AppConstants.sexGirl -> {
                cbSexBoy.setChecked(false)
                cbSexGirl.setChecked(true)
                sexType = AppConstants.sexGirl
                cbSexNolimit.setChecked(false)
            }
            AppConstants.sexNotLimit -> {
                cbSexBoy.setChecked(false)
                cbSexGirl.setChecked(false)
                cbSexNolimit.setChecked(true)
                sexType = AppConstants.sexNotLimit
            }
        }
        // Prices are written back as their Float text, so a price of 5 appears as "5.0".
        etMoney.setText("${role.price}")
        etVipMoney.setText("${role.price}")
        etPersonNum.setText("${role.total}")
        etRequire.setText(role.intro)
    }
}
