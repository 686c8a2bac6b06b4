/*
 * Provides a form section for a circular's basic details: title, contact, a deadline chosen from a
 * date picker, an area chosen from a two-level province/city picker, and two yes/no checkbox pairs
 * for report and interview. After inflation, the views are bound and both pickers are built, so
 * every other method needs onFinishInflate to have run first. Pickers write their choice as text
 * into tvDate and mTVArea, and getBaseInfo later reads everything back from the views.
 * fillCircular goes the other way, loading an existing Circular into the same views.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.CircularBaseInfo
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * Each checkbox pair behaves like a radio group through onCheckedChanged, and the report pair also
 * notifies an optional listener.
 */
class CircularBaseInfoLayuot : LinearLayout, CompoundButton.OnCheckedChangeListener {
    private var timePicker: TimePickerView? = null
    private var optionsPicker: OptionsPickerView<String>? = null
    /**
     * Set only by the two-argument constructor, which the one-argument constructor delegates to,
     * so it is always assigned before the pickers are built.
     */
    var cxt: Context
    @BindView(R.id.cb_report_yes)
    lateinit var cbReportYes: CheckBox
    @BindView(R.id.cb_report_no)
    lateinit var cbReportNo: CheckBox
    @BindView(R.id.cb_interview_yes)
    lateinit var cbInterviewYes: CheckBox
    @BindView(R.id.cb_interview_no)
    lateinit var cbInterviewNo: CheckBox
    @BindView(R.id.et_title)
    lateinit var etTitle: EditText
    @BindView(R.id.et_contact)
    lateinit var etContact: EditText
    @BindView(R.id.tv_date)
    lateinit var tvDate: TextView
    @BindView(R.id.tv_addr)
    lateinit var mTVArea: TextView

    private var priceChangeListener: OnPriceChangeListener? = null

    /**
     * Filled once from the application's area data. Index i of cities holds the city names of
     * provinces[i], so the two lists must stay the same length.
     */
    private val provinces = ArrayList<String>()
    private val cities = ArrayList<ArrayList<String>>()
    private val districts = ArrayList<ArrayList<ArrayList<String>>>()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        cxt = context
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The @BindView fields are lateinit, so the checkbox listeners and pickers can only be
        // wired after this bind.
        ButterKnife.bind(this)
        cbInterviewNo.setOnCheckedChangeListener(this)
        cbInterviewYes.setOnCheckedChangeListener(this)
        cbReportNo.setOnCheckedChangeListener(this)
        cbReportYes.setOnCheckedChangeListener(this)

        initAreaPicker()
        initDatePicker()
    }

    private fun initDatePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        val year = startDate.get(Calendar.YEAR)
        val month = startDate.get(Calendar.MONTH)
        val day = startDate.get(Calendar.DAY_OF_MONTH)
        // Rebuilds the date from year, month and day, so the range starts today. The end date is
        // the same day three years later.
        startDate.set(year, month, day)
        val endDate = Calendar.getInstance()
        endDate.set(year + 3, month, day)

        selectedDate.set(year, month, day)
        // 时间选择器
        timePicker = TimePickerView.Builder(cxt, TimePickerView.OnTimeSelectListener { date, v -> tvDate.text = formatDate(date) })
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setCancelColor(-1)
                .setSubmitColor(-1)
                .setTitleBgColor(resources.getColor(R.color.colorMain))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .build()
    }

    private fun formatDate(date: Date): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(date)
    }

    private fun initAreaPicker() {
        // The null check means the area lists are filled only once, even if this were called
        // again.
        if (optionsPicker == null) {
            optionsPicker = OptionsPickerView.Builder(cxt,
                    OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                        if (options1 == 0) {
                            mTVArea.text = "不限"
                        } else {
                            val province = provinces.get(options1)
                            val city = cities.get(options1).get(option2)
                            var address = province
                            if ("不限" != city) {
                                // Province and city are joined with a space, for example "P" and
                                // "C" give "P C". getBaseInfo turns this into "P,C". A "不限" city
                                // leaves just the province.
                                address = "$address $city"
                            }
                            mTVArea.text = address
                        }
                    })
                    .setTitleBgColor(resources.getColor(R.color.colorMain))
                    .setSubmitColor(-1)
                    .setCancelColor(-1)
                    .setDividerColor(resources.getColor(R.color.colorViewBack))
                    .setTextColorCenter(resources.getColor(R.color.colorText))
                    .setContentTextSize(18)
                    .setLineSpacingMultiplier(2.5f)
                    .build()
            // The !! throws if the application's area data has not been loaded before this layout
            // is inflated.
            val ads = TPApplication.instance.areaData!!
            for (ad in ads) {
                provinces.add(ad.name)
                val cityList = ArrayList<String>()
                for (c in ad.cityList) {
                    cityList.add(c.name)
                }
                cities.add(cityList)
            }

            // Only two levels are given to the picker, so the third option index in the listener
            // is never used.
            optionsPicker?.setPicker(provinces, cities)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Reacts only to the user's touches. The programmatic isChecked changes below and in
        // fillCircular do not re-run this logic.
        if (buttonView.isPressed) {
            when (buttonView.id) {
                R.id.cb_report_no -> if (isChecked) {
                    if (priceChangeListener != null) {
                        priceChangeListener!!.onPriceChanged(false)
                    }
                    cbReportYes.isChecked = false
                } else if (!cbReportYes.isChecked) {
                    cbReportNo.isChecked = true
                }

                R.id.cb_report_yes -> if (isChecked) {
                    if (priceChangeListener != null) {
                        priceChangeListener!!.onPriceChanged(true)
                    }
                    cbReportNo.isChecked = false
                } else if (!cbReportNo.isChecked) {
                    cbReportYes.isChecked = true
                }

                R.id.cb_interview_no -> if (isChecked) {
                    cbInterviewYes.isChecked = false
                } else if (!cbInterviewYes.isChecked) {
                    cbInterviewNo.isChecked = true
                }

                R.id.cb_interview_yes -> if (isChecked) {
                    cbInterviewNo.isChecked = false
                } else if (!cbInterviewNo.isChecked) {
                    cbInterviewYes.isChecked = true
                }
            }
        }
    }

    @OnClick(R.id.tv_addr, R.id.tv_date)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_addr -> {
                optionsPicker?.show()
            }
            R.id.tv_date -> {
                // Hides the keyboard before the date picker opens, so the keyboard does not stay
                // open over the picker.
                InputMethodUtils.hideKeyboard(this)
                timePicker?.show()
            }
        }
    }

    fun getBaseInfo(): CircularBaseInfo {
        // The "不限" text has no spaces, so the replace leaves it intact for the comparison that
        // follows.
        var addr: String? = mTVArea.text.toString().replace(" ", ",")
        if (addr == "不限") addr = null
        val etTitle = this.etTitle.text.toString().trim()
        val etContact = this.etContact.text.toString().trim()
        val tvAddr = addr
        val tvDate = this.tvDate.text.toString()
        // "No" gives 0 and anything else gives -1, including the state where neither report box is
        // checked.
        val require_calibration = if (cbReportNo.isChecked()) 0 else -1
        // Here "yes" and the unchecked state give 1 instead of -1.
        val require_interview = if (cbInterviewNo.isChecked()) 0 else 1
        return CircularBaseInfo(etTitle, etContact, tvDate, tvAddr, require_calibration, require_interview)
    }

    /**
     * Checks run in order and stop at the first empty field, so only one toast appears per call.
     * The area can only be empty before a picker choice or fillCircular has set it.
     */
    fun validateInput(): Boolean {
        val title = this.etTitle.text.toString().trim()
        if (title.isEmpty()) {
            ToastUtils.showShort("请填写标题")
            return false
        }

        val contact = this.etContact.text.toString().trim()
        if (contact.isEmpty()) {
            ToastUtils.showShort("请填写联系方式")
            return false
        }

        val date = this.tvDate.text.toString().trim()
        if (date.isEmpty()) {
            ToastUtils.showShort("请选择报名截至日期")
            return false
        }

        val addr = this.mTVArea.text.toString().trim()
        if (addr.isEmpty()) {
            ToastUtils.showShort("请选择招募地址")
            return false
        }
        return true
    }

    fun setOnPriceChangeListner(listener: OnPriceChangeListener) {
        this.priceChangeListener = listener
    }

    interface OnPriceChangeListener {
        fun onPriceChanged(isShow: Boolean)
    }

    /**
     * True only when the report "yes" box is checked.
     */
    fun getPrice(): Boolean {
        return cbReportYes.isChecked
    }

    fun fillCircular(circular: Circular) {
        etTitle.setText(circular.title)
        etContact.setText(circular.contact)
        tvDate.setText(circular.deadline_at)
        // A null address is shown as "不限", and getBaseInfo maps that back to null.
        mTVArea.setText(circular.address ?: "不限")
        val requireInterview = circular.require_interview
        // A missing or non-zero require_interview selects "yes". Only an explicit 0 selects "no".
        if (null == requireInterview || requireInterview.toInt() != 0) {
            cbInterviewNo.isChecked = false
            cbInterviewYes.isChecked = true
        } else {
            cbInterviewNo.isChecked = true
            cbInterviewYes.isChecked = false
        }
        // Only a price equal to AppConstants.priceSelfQuote selects "yes"; any other value selects
        // "no".
        if (circular.price == AppConstants.priceSelfQuote) {
            cbReportNo.isChecked = false
            cbReportYes.isChecked = true
        } else {
            cbReportNo.isChecked = true
            cbReportYes.isChecked = false
        }

    }
}
