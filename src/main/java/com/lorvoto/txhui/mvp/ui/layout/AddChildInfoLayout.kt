/*
 * Provides a form for a child's name, weight, height, shoe size, birth date, sex, nationality and
 * region, and packs the entries into an AddChildInfo. ButterKnife binds the child views once
 * inflation finishes. After that, init must be called to attach listeners and build the birth-date
 * and region pickers. A tap on a measurement field records the active measure in measureType and
 * opens one shared number picker, whose callback reads that field when a value is picked. The next
 * button validates the form and hands getChildInfo's result to the registered OnInfoClickListener,
 * while setChildInfo and setChildStar fill the form from existing data.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.AddChildInfo
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Serves as its own click listener for the button and tappable fields and as its own check
 * listener for the five checkboxes, routing each event by view id.
 */
class AddChildInfoLayout: LinearLayout, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.et_name)
    lateinit var mETName: EditText
    @BindView(R.id.tv_upload_header)
    lateinit var mTVUpload: TextView
    @BindView(R.id.btn_next)
    lateinit var mBtnCommit: Button
    @BindView(R.id.tv_birth)
    lateinit var mTVBirth: TextView
    @BindView(R.id.et_weight)
    lateinit var mETWeight: TextView
    @BindView(R.id.et_height)
    lateinit var mETHeight: TextView
    @BindView(R.id.et_shore)
    lateinit var mETShore: TextView
    @BindView(R.id.tv_area)
    lateinit var mTVArea: TextView
    @BindView(R.id.cb_sex_boy)
    lateinit var mCBBoy: CheckBox
    @BindView(R.id.cb_sex_girl)
    lateinit var mCBGirl: CheckBox
    @BindView(R.id.cb_china)
    lateinit var mCBChina: CheckBox
    @BindView(R.id.cb_outside)
    lateinit var mCBOutSide: CheckBox
    @BindView(R.id.cb_half_blood)
    lateinit var mCBHalfBlood: CheckBox

    /**
     * The pickers stay null until init or the first measurement tap builds them, and every show
     * call uses ?. so a tap before that does nothing.
     */
    var mBirthPickView: TimePickerView? = null
    var mAddrPickView: OptionsPickerView<String>? = null
    var mNumPickView: OptionsPickerView<Int>? = null
    /**
     * Assigned by the constructor and again by init, and used as the context for every picker
     * builder.
     */
    var cxt: Context

    constructor(cxt: Context, attr: AttributeSet):super(cxt, attr) {
        this.cxt = cxt
    }

    // 1 = weight, 2 = height, 3 = shoe size
    private var measureType: Int = 0

    /**
     * The lateinit views are bound here, so touching any of them before inflation finishes throws
     * UninitializedPropertyAccessException.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    /**
     * Must run after inflation, because it registers listeners on the bound views and builds
     * pickers that read resources and the application's area data.
     */
    fun init(cxt: Context) {
        this.cxt = cxt
        mBtnCommit.setOnClickListener(this)
        mTVUpload.setOnClickListener(this)
        mTVBirth.setOnClickListener(this)
        mTVArea.setOnClickListener(this)
        mETWeight.setOnClickListener(this)
        mETHeight.setOnClickListener(this)
        mETShore.setOnClickListener(this)
        mCBBoy.setOnCheckedChangeListener(this)
        mCBGirl.setOnCheckedChangeListener(this)
        mCBChina.setOnCheckedChangeListener(this)
        mCBHalfBlood.setOnCheckedChangeListener(this)
        mCBOutSide.setOnCheckedChangeListener(this)

        initBirthPicker()
        initAddrPicker()
    }

    private fun initBirthPicker() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        val curYear = endDate[Calendar.YEAR]
        val curMonth = endDate[Calendar.MONTH]
        val curDay = endDate[Calendar.DAY_OF_MONTH]
        // With today at day D of month M in year Y, the selectable range runs from D/M/(Y-18) to
        // D/M/Y, and the Calendar index operator sets year, month and day together.
        startDate[curYear - 18, curMonth] = curDay
        endDate[curYear, curMonth] = curDay
        //选中日期为五年前
        val selectDate = Calendar.getInstance()//用于选中时间，可默认选中时间
        // Calendar.JUNE is the zero-based month constant, so the default wheel position is the
        // first of June.
        selectDate[curYear - 5, Calendar.JUNE] = 1
        // Only the year, month and day wheels are enabled, and the picked date is written to the
        // birth field through formatDate.
        mBirthPickView = TimePickerView.Builder(cxt, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View) {
                mTVBirth.text = formatDate(date)
            }
        })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false).setCancelColor(-1)
                .setSubmitColor(-1).setTitleBgColor(resources.getColor(R.color.colorMain))
                .setDate(selectDate).setRangDate(startDate, endDate).build()
    }

    private fun initAddrPicker() {
        // The name lists are filled only inside this guard, so calling init again does not append
        // duplicate provinces.
        if (mAddrPickView == null) {
            mAddrPickView = OptionsPickerView.Builder(cxt, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(index1: Int, index2: Int, index3: Int, v: View) {
                    val sb = StringBuilder()
                    // The three indices address the index-aligned lists built below, and the text
                    // is joined with spaces, for example "A B C", which getChildInfo later turns
                    // into commas.
                    sb.append(provinceNames[index1])
                    sb.append(" ")
                    sb.append(cityNames[index1][index2])
                    sb.append(" ")
                    sb.append(areaNames[index1][index2][index3])
                    mTVArea.text = sb.toString()
                }
            })
                    .setTitleBgColor(resources.getColor(R.color.colorMain)).setSubmitColor(-1).setCancelColor(-1)
                    .setDividerColor(resources.getColor(R.color.colorViewBack)).setTextColorCenter(resources.getColor(R.color.colorText))
                    .setContentTextSize(18).setLineSpacingMultiplier(2.5f).build()
            // The !! throws if the application has not loaded its area data by the time init runs.
            for (bean in TPApplication.instance.areaData!!) {
                provinceNames.add(bean.name) //添加省区
                val cities = ArrayList<String>()
                val areas = ArrayList<ArrayList<String>>()
                for (cityBean in bean.cityList) {
                    cities.add(cityBean.name) //添加城市
                    val districtList = ArrayList<String>()
                    val area = cityBean.area
                    if (area != null && area.size > 0) {
                        for (areaBean in area) {
                            districtList.add(areaBean)
                        }
                    } else {
                        // A city with no districts gets a placeholder so the removeAt(0) below has
                        // an element to drop, which leaves that city with an empty district list.
                        districtList.add("")
                    }
                    // Drops the first district of every city before the list is stored.
                    districtList.removeAt(0)
                    areas.add(districtList) //添加该城市所有地区的数据
                }
                // The first city and its district list are removed together, so cities[j] and
                // areas[j] still refer to the same city.
                if (cities.size > 0) {
                    cities.removeAt(0)
                }
                if (areas.size > 0) {
                    areas.removeAt(0)
                }
                cityNames.add(cities) //添加城市数据
                areaNames.add(areas) //添加地区数据
            }
            // The first province and its city and district lists are removed together to keep the
            // three lists index-aligned for setPicker, and this requires at least one province or
            // removeAt throws.
            provinceNames.removeAt(0)
            cityNames.removeAt(0)
            areaNames.removeAt(0)
            mAddrPickView?.setPicker(provinceNames, cityNames, areaNames)
        }
    }

    /**
     * The picker is built once and reused for all three measures, so its callback reads
     * measureType at selection time rather than capturing it when the picker is built.
     */
    private fun showNumPicker(mode: Int) {
        mETName.clearFocus()
        if (mNumPickView == null) {
            mNumPickView = OptionsPickerView.Builder(cxt, object : OptionsPickerView.OnOptionsSelectListener {
                override fun onOptionsSelect(index1: Int, index2: Int, index3: Int, v: View) {
                    // picker index is offset by the start of each range
                    when (measureType) {
                        // The wheel index counts from the start of the range, so for weight index
                        // 10 becomes 15, for height index 60 becomes 110, and for shoe size index
                        // 8 becomes 20.
                        1 -> mETWeight.text = (index1 + 5).toString()
                        2 -> mETHeight.text = (index1 + 50).toString()
                        3 -> mETShore.text = (index1 + 12).toString()
                    }
                }
            }).setLineSpacingMultiplier(2.5f)
                    .setTitleBgColor(resources.getColor(R.color.colorMain)).setSubmitColor(-1).setCancelColor(-1)
                    .setContentTextSize(18).build()
        }
        // Every caller passes 1. Each time, the picker's items are replaced with the range for the
        // current measure and a default position is set.
        if (mode == 1) {
            if (measureType == 1) {
                // Weight runs from 5 to 80, and index 10 preselects 15.
                mNumPickView?.setNPicker((5..80).toList(), null, null)
                mNumPickView?.setSelectOptions(10)
            } else if (measureType == 3) {
                // Shoe size runs from 12 to 44, and index 8 preselects 20.
                mNumPickView?.setNPicker((12..44).toList(), null, null)
                mNumPickView?.setSelectOptions(8)
            } else {
                // Height runs from 50 to 200, and index 60 corresponds to 110.
                mNumPickView?.setSelectOptions(60)
                mNumPickView?.setNPicker((50..200).toList(), null, null)
            }
        }
        mNumPickView?.show()
    }

    /**
     * Produces zero-padded year-month-day text, which is the form setChildInfo and setChildStar
     * also write into the birth field.
     */
    private fun formatDate(date: Date): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(date)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only presses count, so the listener's own isChecked changes to the opposite boxes do not
        // trigger it again, and programmatic fills skip it unless they set isPressed first.
        if (buttonView.isPressed)
            when(buttonView.id) {
                // Checking one sex box clears the other. Unchecking leaves both empty, which
                // isInputValid then rejects.
                R.id.cb_sex_boy -> if (isChecked) mCBGirl.isChecked = false
                R.id.cb_sex_girl -> if (isChecked) mCBBoy.isChecked = false
                // The three nationality boxes behave as a radio group, but unlike sex none has to
                // be checked, because getChildInfo falls back to stateIdle.
                R.id.cb_china -> if (isChecked) {
                    mCBHalfBlood.isChecked = false
                    mCBOutSide.isChecked = false
                }
                R.id.cb_half_blood -> if (isChecked) {
                    mCBChina.isChecked = false
                    mCBOutSide.isChecked = false
                }
                R.id.cb_outside -> if (isChecked) {
                    mCBChina.isChecked = false
                    mCBHalfBlood.isChecked = false
                }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btn_next -> {
                // Validation must pass before getChildInfo runs, because getChildInfo parses the
                // measurement fields as integers.
                if (isInputValid()) {
                    mListener?.onCommit(getChildInfo())
                }
            }
            R.id.tv_upload_header -> mListener?.onUploadClick()
            R.id.tv_birth -> {
                InputMethodUtils.hideKeyboard(this)
                mBirthPickView?.show()
            }
            R.id.tv_area -> {
                InputMethodUtils.hideKeyboard(this)
                mAddrPickView?.show()
            }
            R.id.et_shore -> {
                measureType = 3
                InputMethodUtils.hideKeyboard(this)
                showNumPicker(1)
            }
            R.id.et_height -> {
                measureType = 2
                InputMethodUtils.hideKeyboard(this)
                showNumPicker(1)
            }
            R.id.et_weight -> {
                measureType = 1
                InputMethodUtils.hideKeyboard(this)
                showNumPicker(1)
            }
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first gap, showing one toast and
     * returning false. Nationality is not checked here.
     */
    fun isInputValid(): Boolean{
        if(mETName.text == null || mETName.text.isNullOrBlank()) {
            ToastUtils.showShort("请输入萌娃全名")
            return false
        }
        if(mETWeight.text == null || mETWeight.text.isNullOrBlank()) {
            ToastUtils.showShort("请选择体重!")
            return false
        }
        if(mETHeight.text == null || mETHeight.text.isNullOrBlank()) {
            ToastUtils.showShort("请选择身高!")
            return false
        }
        if(mETShore.text == null || mETShore.text.isNullOrBlank()) {
            ToastUtils.showShort("请选择鞋码!")
            return false
        }
        if(mTVBirth.text == null || mTVBirth.text.isNullOrBlank()) {
            ToastUtils.showShort("请选择年月日!")
            return false
        }
        // At least one sex box must be checked, and getChildInfo treats any state other than
        // boy-checked as girl.
        if(!mCBBoy.isChecked && !mCBGirl.isChecked) {
            ToastUtils.showShort("请选择性别!")
            return false
        }
        if(mTVArea.text == null|| mTVArea.text.isNullOrBlank()) {
            ToastUtils.showShort("请选择地区!")
            return false
        }
        return true
    }

    /**
     * When no listener is registered, upload and commit taps are silently ignored.
     */
    private var mListener: OnInfoClickListener? = null

    interface OnInfoClickListener {
        fun onUploadClick()
        fun onCommit(info: AddChildInfo)
    }

    fun setOnInfoClickListener(l: OnInfoClickListener) {
        mListener = l
    }

    /**
     * Index i of provinceNames, cityNames and areaNames all describe the same province, and within
     * it index j of the city and district lists describes the same city.
     */
    private var provinceNames: ArrayList<String> = ArrayList()
    private var cityNames: ArrayList<ArrayList<String>> = ArrayList()
    private var areaNames: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    /**
     * Sets both boxes of each group explicitly, because isPressed is false here and
     * onCheckedChanged would not clear the opposite box.
     */
    fun setChildInfo(info: AddChildInfo) {
        mETName.setText(info.name)
        mETWeight.text = info.weight.toString()
        mETHeight.text = info.height.toString()
        mETShore.text = info.shore.toString()
        mTVBirth.text = info.birth
        // Stored addresses use commas and the form shows spaces, so "A,B,C" is displayed as "A B
        // C".
        mTVArea.text = info.addr.replace(",", " ")
        if (info.sex == AppConstants.getSexBoy()){
            mCBBoy.isChecked = true
            mCBGirl.isChecked = false
        } else {
            mCBBoy.isChecked = false
            mCBGirl.isChecked = true
        }
        if(info.nation == AppConstants.getNationChina()) {
            mCBChina.isChecked = true
            mCBHalfBlood.isChecked = false
            mCBOutSide.isChecked = false
        } else if(info.nation == AppConstants.getNationHalfBlood()){
            mCBChina.isChecked = false
            mCBHalfBlood.isChecked = true
            mCBOutSide.isChecked = false
        } else {
            mCBChina.isChecked = false
            mCBHalfBlood.isChecked = false
            mCBOutSide.isChecked = true
        }
    }

    /**
     * Unlike setChildInfo, this sets only the box to check and relies on onCheckedChanged to clear
     * the other one.
     */
    fun setChildStar(childStar: ChildStar) {
        mETName.setText(childStar.name)
        mETWeight.text = childStar.body_weight.toString()
        mETHeight.text = childStar.body_height.toString()
        mETShore.text = childStar.shoe_size.toString()
        mTVBirth.text = childStar.birthday
        mTVArea.text = childStar.address?.replace(",", " ")
        // Any gender value other than the boy constant selects girl.
        if (childStar.gender != AppConstants.getSexBoy()){
            // isPressed is set first so onCheckedChanged passes its press guard and unchecks the
            // boy box.
            mCBGirl.isPressed = true
            mCBGirl.isChecked = true
        } else {
            mCBBoy.isPressed = true
            mCBBoy.isChecked = true
        }
        // Only half-blood and stateIdle change the nationality boxes, and any other value leaves
        // them as they were.
        when(childStar.nationality) {
            AppConstants.getNationHalfBlood() -> {
                mCBHalfBlood.isPressed = true
                mCBHalfBlood.isChecked = true
            }
            AppConstants.stateIdle -> {
                mCBOutSide.isPressed = true
                mCBOutSide.isChecked = true
            }
        }
    }

    fun getChildInfo(): AddChildInfo {
        var name = mETName.text.toString()
        // toInt throws NumberFormatException on blank or non-numeric text, so isInputValid must
        // pass first. The pickers only ever write integers into these fields.
        var weight = mETWeight.text.toString().toInt()
        var height = mETHeight.text.toString().toInt()
        var shore = mETShore.text.toString().toInt()
        var birth = mTVBirth.text.toString()
        // Turns the picker's space-separated "A B C" back into "A,B,C", the inverse of the fill
        // methods.
        var addr = mTVArea.text.toString().replace(" ", ",")
        var sex = if(mCBBoy.isChecked) AppConstants.getSexBoy() else AppConstants.getSexGirl()
        // China takes precedence over half-blood, and when neither is checked the value falls back
        // to AppConstants.stateIdle, matching the value setChildStar maps to the outside box.
        var nation = if(mCBChina.isChecked) AppConstants.getNationChina()
                    else if(mCBHalfBlood.isChecked) AppConstants.getNationHalfBlood()
                    else AppConstants.stateIdle
        return AddChildInfo(name, weight, height, shore, birth, addr, sex, nation)
    }

    /**
     * Lets the host reuse this form for different steps by relabelling the commit button.
     */
    fun setNextBtnText(str: String) {
        mBtnCommit.text = str
    }
}
