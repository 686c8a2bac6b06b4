/*
 * Builds a form for one role in a circular: a single-choice gender group, age and height ranges, a
 * price with a negotiable toggle, a requirement text and a delete button. After inflation,
 * ButterKnife binds the views and this layout listens to every checkbox. Tapping a range label
 * stores which field is being edited in selectedField and opens one shared OptionsPickerView,
 * whose callback writes that field and its label. bindRole fills the form from an existing
 * CircularRole, isValid checks it with toasts, and getInfo turns it into a PostCircularRole,
 * filling defaults for any unset range. setPosition must run before the delete icon is tapped,
 * because onDelete reports that position.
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
import butterknife.OnClick
import com.bigkoo.pickerview.OptionsPickerView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.mvp.model.entity.post.PostCircularRole
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.DecimalInputFilter
import com.lorvoto.txhui.utils.ToastUtils

class CircularRoleLayuot(cxt: Context, set: AttributeSet?) : LinearLayout(cxt, set), CompoundButton.OnCheckedChangeListener {

    /**
     * The picker is built from this stored context on its first use only, so replacing it through
     * cxt affects only a picker built after that.
     */
    private var context = cxt
    var cxt: Context
        get() = context
        set(value) {
            context = value
        }

    /**
     * Built on the first showPicker call and then reused for all four range fields; setting
     * mNumPickView to null makes the next showPicker build a new one.
     */
    private var numPickView: OptionsPickerView<Int>? = null
    var mNumPickView: OptionsPickerView<Int>?
        get() = numPickView
        set(value) {
            numPickView = value
        }

    @BindView(R.id.tv_role_num)
    lateinit var tvRoleNum: TextView
    @BindView(R.id.cb_sex_boy)
    lateinit var cbSexBoy: CheckBox
    @BindView(R.id.cb_sex_girl)
    lateinit var cbSexGirl: CheckBox
    @BindView(R.id.cb_sex_notlimit)
    lateinit var cbSexNolimit: CheckBox
    @BindView(R.id.tv_min_age)
    lateinit var tvMinAge: TextView
    @BindView(R.id.tv_max_age)
    lateinit var tvMaxAge: TextView
    @BindView(R.id.tv_min_height)
    lateinit var tvMinHeight: TextView
    @BindView(R.id.tv_max_height)
    lateinit var tvMaxHeight: TextView
    @BindView(R.id.cb_negotiable)
    lateinit var cbNegotiable: CheckBox
    @BindView(R.id.et_money)
    lateinit var etMoney: EditText
    @BindView(R.id.et_require)
    lateinit var etRequire: EditText
    @BindView(R.id.iv_del)
    lateinit var ivDel: ImageView

    @BindView(R.id.layout_price)
    lateinit var mLayoutPrice: LinearLayout

    private var listener: RoleLayoutListener? = null
    /**
     * Mirrors whichever gender checkbox is checked; onCheckedChanged keeps it in step with taps
     * and bindRole recomputes it from the boxes.
     */
    private var gender = AppConstants.sexNotLimit
    private var price = 0f
    /**
     * Null until setPosition runs; the delete click unwraps it with !!.
     */
    private var position: Int? = null
    /*
    * 最小年龄*/
    private var minAge: Int? = null
    /*
    * 最大年龄*/
    private var maxAge: Int? = null
    /*
    * 最小身高*/
    private var minHeight: Int? = null
    /*
    * 最大身高*/
    private var maxHeight: Int? = null
    /*
    * 被选中的是哪个条目*/
    private var selectedField: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Binding must wait until inflation has finished, so the @BindView views exist before
        // listeners and filters are attached to them.
        ButterKnife.bind(this)

        cbNegotiable.setOnCheckedChangeListener(this)
        cbSexBoy.setOnCheckedChangeListener(this)
        cbSexGirl.setOnCheckedChangeListener(this)
        cbSexNolimit.setOnCheckedChangeListener(this)

        // Every edit of the money field passes through DecimalInputFilter.
        etMoney.filters = arrayOf<InputFilter>(DecimalInputFilter())
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

        // Reacts only to user taps: the isChecked writes below, and those in bindRole, call this
        // listener again, but the button is not pressed then, so nothing recurses. Tapping the box
        // that already matches gender re-checks it, so the group never goes empty. For example,
        // with gender boy, unchecking boy sets it back to true; tapping girl unchecks boy and
        // not-limited and sets gender to girl.
        if (buttonView.isPressed)
            when (buttonView.id) {
                R.id.cb_sex_boy -> if (gender == AppConstants.getSexBoy()) {
                    cbSexBoy.isChecked = !isChecked
                } else {
                    if (isChecked) {
                        cbSexNolimit.isChecked = false
                        cbSexGirl.isChecked = false
                    }
                    gender = AppConstants.getSexBoy()
                }
                R.id.cb_sex_girl -> if (gender == AppConstants.getSexGirl()) {
                    cbSexGirl.isChecked = !isChecked
                } else {
                    if (isChecked) {
                        cbSexBoy.isChecked = false
                        cbSexNolimit.isChecked = false
                    }
                    gender = AppConstants.getSexGirl()
                }
                R.id.cb_sex_notlimit -> if (gender == AppConstants.sexNotLimit) {
                    cbSexNolimit.isChecked = !isChecked
                } else {
                    if (isChecked) {
                        cbSexBoy.isChecked = false
                        cbSexGirl.isChecked = false
                    }
                    gender = AppConstants.sexNotLimit
                }
                // With negotiable checked, the money field is disabled, and getInfo then falls
                // back to the negotiable price.
                R.id.cb_negotiable -> if (isChecked) {
                    price = AppConstants.getPriceNegotiable()
                    etMoney.isEnabled = false
                } else {
                    etMoney.isEnabled = true
                    // Empty text leaves price unchanged when negotiable is turned off.
                    if (etMoney.text.toString().length != 0)
                        price = etMoney.text.toString().toFloat()
                }
            }

    }

    constructor(cxt: Context) : this(cxt, null)

    @SuppressLint("SetTextI18n")
    fun setPosition(position: Int) {
        this.position = position
        // Labels are one-based: position 0 shows 角色1.
        tvRoleNum.text = "角色" + (position + 1)
    }

    /**
     * type 1 reloads the option list for selectedField and preselects an index; any other type
     * reopens the picker with its previous options. The callback receives list indices, not
     * values.
     */
    fun showPicker(type: Int) {
        //创建选项选择器
        if (numPickView == null) {
            // setNPicker passes null for the second and third columns, so only options1 carries a
            // choice.
            numPickView = OptionsPickerView.Builder(context, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                when (selectedField) {
                    1//最小年龄
                    -> {
                        minAge = options1
                        tvMinAge.text = options1.toString()
                    }
                    2//最大年龄
                    -> {
                        // The max age is clamped to at least the min age, which counts as 0 while
                        // it is unset. For example, with a min age of 10, picking 7 stores 10.
                        maxAge = if (options1 <= (minAge ?: 0)) (minAge ?: 0) else options1
                        tvMaxAge.text = maxAge!!.toString()
                    }
                    3//最小身高
                    -> {
                        // The height list starts at 50, so the index is shifted: index 30 means 80
                        // cm. Only the max height is clamped against the other bound; the min
                        // height is not.
                        minHeight = 50 + options1
                        tvMinHeight.text = minHeight!!.toString()
                    }
                    // With a min height of 120, index 60 gives 110, which is not above 120, so 120
                    // is stored.
                    4//最大身高
                    -> {
                        //从50cm开始
                        maxHeight = if (options1 + 50 <= (minHeight ?: 0)) (minHeight ?: 0) else options1 + 50
                        tvMaxHeight.text = maxHeight!!.toString()
                    }
                }
            }).setLineSpacingMultiplier(2.5f).setTitleBgColor(resources.getColor(R.color.colorMain)).setSubmitColor(-1).setCancelColor(-1).setContentTextSize(18).build()

        }
        if (type == 1)
            when (selectedField) {
                1//最小年龄
                -> {
                    // For the age lists the index equals the value, so index 5 preselects age 5
                    // and index 18 preselects age 18.
                    numPickView?.setNPicker((0..18).toList() as List<Int>, null, null)
                    numPickView?.setSelectOptions(5)
                }
                2//最大年龄
                -> {
                    numPickView?.setNPicker((0..18).toList() as List<Int>, null, null)
                    numPickView?.setSelectOptions(18)
                }
                3//最小身高
                -> {
                    // Here index 50 preselects 100 cm, and index 90 below preselects 140 cm.
                    numPickView?.setNPicker((50..200).toList() as List<Int>, null, null)
                    numPickView?.setSelectOptions(50)
                }
                4//最大身高
                -> {
                    numPickView?.setNPicker((50..200).toList() as List<Int>, null, null)
                    numPickView?.setSelectOptions(90)
                }
            }
        numPickView?.show()
    }

    @OnClick(R.id.tv_min_age, R.id.tv_max_age, R.id.tv_min_height, R.id.tv_max_height, R.id.iv_del)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_min_age//最小年龄
            -> {
                // selectedField must be set before showPicker, because both the option list and
                // the picker callback read it.
                selectedField = 1
                showPicker(1)
            }
            R.id.tv_max_age//最大年龄
            -> {
                selectedField = 2
                showPicker(1)
            }
            R.id.tv_min_height//最小身高
            -> {
                selectedField = 3
                showPicker(1)
            }
            R.id.tv_max_height//最大身高
            -> {
                selectedField = 4
                showPicker(1)
            }
            // Throws if setPosition was never called on this layout.
            R.id.iv_del -> listener?.onDelete(position!!)
        }
    }


    /**
     * Unset ranges are written back into the fields as 0–18 years and 50–200 cm, so call isValid
     * first if missing values should be reported rather than defaulted.
     */
    fun getInfo(): PostCircularRole {

        //年龄，身高的默认值
        if (minAge == null)
            minAge = 0
        if (maxAge == null)
            maxAge = 18
        if (minHeight == null)
            minHeight = 50
        if (maxHeight == null)
            maxHeight = 200

        // Both the name and the requirement come from etRequire, so any non-empty text becomes
        // both; empty text gives each its own fallback label.
        var character = etRequire.text.toString().trim()
        var name = etRequire.text.toString().trim()
        if (name.isEmpty()) {
            name = "名称"
        }
        val rolePrice: Float
        // Empty text falls back to the negotiable price; non-numeric text makes toFloat throw.
        // isValid rejects that only while the price row is visible.
        if (etMoney.isEnabled && etMoney.text.isNotEmpty()) {
            rolePrice = etMoney.text.toString().toFloat()
        } else {
            rolePrice = AppConstants.getPriceNegotiable()
        }
        if (character.isEmpty()) {
            character = "简介要求"
        }
        return PostCircularRole(name, rolePrice, gender, 0, minAge, maxAge, minHeight, maxHeight, character)
    }

    fun setOnRoleLayoutListener(listener: RoleLayoutListener) {
        this.listener = listener
    }

    /**
     * Checks run in order: min age, max age, min height, max height, then price. Only the first
     * failure shows a toast before returning false. The price is checked only when its row is
     * visible and the field is enabled, so a negotiable price always passes.
     */
    fun isValid(): Boolean {

        if (minAge == null) {
            ToastUtils.showShort("请选择角色最小年龄")
            return false
        }
        if (maxAge == null) {
            ToastUtils.showShort("请选择角色最大年龄")
            return false
        }

        if (minHeight == null) {
            ToastUtils.showShort("请选择角色最小身高")
            return false
        }
        if (maxHeight == null) {
            ToastUtils.showShort("请选择角色最大身高")
            return false
        }

        if (mLayoutPrice.visibility == View.VISIBLE) {
            if (etMoney.isEnabled)
                if (etMoney.text.length == 0) {
                    ToastUtils.showShort("请填写或选择角色片酬")
                    return false
                } else {
                    try {

                        // The parse serves only as a check; getInfo parses the text again when it
                        // builds the result.
                        etMoney.text.toString().toFloat()
                    } catch (e: Exception) {
                        ToastUtils.showShort("请填写正确的片酬")
                        return false
                    }

                }
        }

        return true
    }

    /**
     * GONE also removes the row from layout, and it makes isValid skip the price checks.
     */
    fun setPriceHidden(hidden: Boolean) {
        if (hidden)
            mLayoutPrice.visibility = View.GONE
        else
            mLayoutPrice.visibility = View.VISIBLE
    }

    /**
     * Takes the same hidden flag as setPriceHidden and passes it straight on.
     */
    fun setPrice(isHidden: Boolean) {
        setPriceHidden(isHidden)
    }

    /**
     * These checkbox writes are not presses, so onCheckedChanged ignores them and gender is
     * recomputed from the boxes afterward. A null gender, or any value other than boy or girl,
     * selects not-limited.
     */
    fun bindRole(role: CircularRole) {

        if (role.gender == null) {
            cbSexBoy.isChecked = false
            cbSexGirl.isChecked = false
            cbSexNolimit.isChecked = true
        } else
            when (role.gender!!) {
                AppConstants.getSexBoy() -> {
                    cbSexBoy.isChecked = true
                    cbSexGirl.isChecked = false
                    cbSexNolimit.isChecked = false
                }
                AppConstants.getSexGirl() -> {
                    cbSexBoy.isChecked = false
                    cbSexGirl.isChecked = true
                    cbSexNolimit.isChecked = false
                }
                else -> {
                    cbSexBoy.isChecked = false
                    cbSexGirl.isChecked = false
                    cbSexNolimit.isChecked = true
                }
            }
        gender = if (cbSexBoy.isChecked) AppConstants.getSexBoy() else if (cbSexGirl.isChecked) AppConstants.getSexGirl() else AppConstants.sexNotLimit
        // The ranges are copied as given, and the labels show the role's values.
        minAge = role.min_age
        maxAge = role.max_age
        minHeight = role.min_height
        maxHeight = role.max_height
        tvMinAge.text = role.min_age.toString()
        tvMaxAge.text = role.max_age.toString()
        tvMinHeight.text = role.min_height.toString()
        tvMaxHeight.text = role.max_height.toString()

        // A price equal to the negotiable constant checks the toggle and leaves the money text as
        // it is; any other price enables the field and shows the value.
        if (role.price == AppConstants.getPriceNegotiable()) {
            cbNegotiable.isChecked = true
            etMoney.isEnabled = false
        } else {
            cbNegotiable.isChecked = false
            etMoney.isEnabled = true
            etMoney.setText(role.price.toString())
        }
        etRequire.setText(role.intro)
    }

    /**
     * The owner is told this layout's position and does the removal itself.
     */
    interface RoleLayoutListener {
        fun onDelete(position: Int)
    }
}
