/*
 * A form view for composing an activity post. It binds its child views after inflation and fills
 * date-time fields from a time picker and the region field from a three-level region picker. It
 * validates the entries and packs them into a PostActivityBean. onFinishInflate must run first: it
 * binds the views, wires the checkbox listener and builds the region picker and geocoder. Clicks
 * go through onViewClicked, and the host is told of post, preview and charge actions through the
 * single OnPostActionListener. getPostBaseInfo and fillPostData use the same comma-joined address
 * format, so data round-trips between them; geocode results feed the coordinates that
 * getPostBaseInfo sends.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.TextUtils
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

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityBean
import com.lorvoto.txhui.mvp.model.entity.post.PostActivityFees
import com.lorvoto.txhui.mvp.ui.activity.EditRichActivity
import com.lorvoto.txhui.mvp.ui.activity.PostActivity
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.RxTimeTool
import com.lorvoto.txhui.utils.ToastUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * 发布活动表单
 */

class PostActivityLayout(cxt: Context, attr: AttributeSet) :
    LinearLayout(cxt, attr), CompoundButton.OnCheckedChangeListener, OnGetGeoCoderResultListener {
 
    /**
     * Holds the constructor context for building pickers; the image and rich-text clicks cast it
     * to PostActivity, so those clicks throw ClassCastException if the layout is hosted elsewhere.
     */
    var cxt: Context

    init {
        this.cxt = cxt
    }

    @BindView(R.id.iv_add_image)
    lateinit var ivAddImage: ImageView

    /**
     * The three date fields hold "yyyy-MM-dd HH:mm" text written by the picker callback;
     * checkInput parses it back with RxTimeTool.minuteFormat and getPostBaseInfo appends seconds.
     */
    @BindView(R.id.tv_start_at)
    lateinit var tvStartAt: TextView
    @BindView(R.id.tv_end_at)
    lateinit var tvEndAt: TextView
    @BindView(R.id.tv_deadline)
    lateinit var tvDeadline: TextView
    /**
     * Shows either "不限" or region names joined by single spaces; getPostBaseInfo turns those
     * spaces into commas.
     */
    @BindView(R.id.tv_addr)
    lateinit var tvAddr: TextView

    @BindView(R.id.et_title)
    lateinit var etTitle: EditText
    @BindView(R.id.et_street)
    lateinit var etStreet: EditText
    @BindView(R.id.et_start_age)
    lateinit var etStartAge: EditText
    @BindView(R.id.et_end_age)
    lateinit var etEndAge: EditText
    @BindView(R.id.et_phone)
    lateinit var etPhone: EditText
    @BindView(R.id.et_money)
    lateinit var etMoney: EditText


    /**
     * Shows the rendered form of mDetailHtml; tapping it opens the rich-text editor instead of
     * taking typed input.
     */
    @BindView(R.id.et_detail)
    lateinit var mETDetail: TextView

    /**
     * Visible only while charging is chosen; user toggles of cbFree and cbCharge switch it, and
     * fillPostData hides it for free activities.
     */
    @BindView(R.id.layout_money)
    lateinit var layoutMoneyTip: LinearLayout
    @BindView(R.id.layout_bottom)
    lateinit var layoutBottom: LinearLayout
    @BindView(R.id.cb_free)
    lateinit var cbFree: CheckBox
    @BindView(R.id.cb_charge)
    lateinit var cbCharge: CheckBox
    @BindView(R.id.cb_need_age)
    lateinit var cbNeedAge: CheckBox
    @BindView(R.id.cb_need_phone)
    lateinit var cbNeedPhone: CheckBox
    @BindView(R.id.cb_need_child_name)
    lateinit var cbNeedChildName: CheckBox
    @BindView(R.id.cb_need_wechat)
    lateinit var cbNeedWechat: CheckBox
    @BindView(R.id.cb_need_sex)
    lateinit var cbNeedSex: CheckBox
    @BindView(R.id.cb_need_city)
    lateinit var cbNeedCity: CheckBox
    /**
     * The label text of cbNationwide or cbAround is itself the area_limit value sent and later
     * compared in fillPostData.
     */
    @BindView(R.id.cb_nationwide)
    lateinit var cbNationwide: CheckBox
    @BindView(R.id.cb_around)
    lateinit var cbAround: CheckBox

    /** 地理编码  */
    lateinit var mSearch: GeoCoder

    /**
     * Stays null until setOnChargeClickListener is called; every call site uses a safe call, so
     * actions are silently dropped without a listener.
     */
    private var listener: OnPostActionListener? = null

    /**
     * Rebuilt from scratch on every showTimePicker call, so earlier instances are replaced rather
     * than reused.
     */
    private var timePicker: TimePickerView? = null //时间日期选择器
    private var areaPicker: OptionsPickerView<String>? = null
    /**
     * Parallel nested lists filled once in initAreaPicker: provinceList[i], cityList[i][j] and
     * areaList[i][j][k] must stay index-aligned, because the picker callback reads all three with
     * the same selected positions.
     */
    private val provinceList = ArrayList<String>()
    private val cityList = ArrayList<ArrayList<String>>()
    private val areaList = ArrayList<ArrayList<ArrayList<String>>>()


    /**
     * Must be set before showTimePicker; the select callback reads it when the user confirms, not
     * when the picker is built.
     */
    private var selectType: Int = 0 //0=活动开始时间，1=结束时间，2=报名截至

    @BindView(R.id.btn_post)
    lateinit var btnPost: QMUIRoundButton

    @BindView(R.id.btn_browse)
    lateinit var btnBrowse: QMUIRoundButton

    /**
     * Raw HTML of the description; it is passed to the editor, sent as description by
     * getPostBaseInfo, and replaced by fillPostData.
     */
    var mDetailHtml = ""

    /**
     * Kept as strings and reset to "0" whenever a geocode result is missing or failed, so
     * getPostBaseInfo always has a value to send.
     */
    var mLongitude = "0"
    var mLatitude = "0"

    /**
     * Its size caps the gallery picker: with 7 entries, at most 3 more images can be chosen, and
     * at 10 the picker is not opened.
     */
    var mPhotoList = mutableListOf<String>()

    /**
     * ButterKnife.bind must run before anything else here, since every lateinit view field is read
     * afterwards. The listener is registered on all ten checkboxes, but onCheckedChanged acts only
     * on five of them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        cbFree.setOnCheckedChangeListener(this)
        cbCharge.setOnCheckedChangeListener(this)

        cbNationwide.setOnCheckedChangeListener(this)
        cbAround.setOnCheckedChangeListener(this)

        cbNeedPhone.setOnCheckedChangeListener(this)
        cbNeedWechat.setOnCheckedChangeListener(this)
        cbNeedSex.setOnCheckedChangeListener(this)
        cbNeedChildName.setOnCheckedChangeListener(this)
        cbNeedCity.setOnCheckedChangeListener(this)
        cbNeedAge.setOnCheckedChangeListener(this)

        initAreaPicker()

        // Prefills the contact phone from the application user; the user is nullable, so this uses
        // a safe call.
        etPhone.setText(TPApplication.instance.user?.phone)

    }

    /**
     * Builds a year-to-minute picker whose range runs from today to the same calendar date three
     * years ahead; the name selectedDate holds the range end, and startDate is only the initially
     * shown date.
     */
    private fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH)
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)
        // set(year, month, day) leaves the hour and minute of the current moment untouched, so the
        // range's lower bound keeps the current time of day.
        calendar.set(endYear, endMonth, endDay)

        selectedDate.set(endYear + 3, endMonth, endDay)

        val startDate = Calendar.getInstance()
        startDate.set(endYear, endMonth, endDay)

        val builder =
            TimePickerView.Builder(cxt, TimePickerView.OnTimeSelectListener { date, v ->//选中事件回调

                when (selectType) {
                    // Each branch formats with the same pattern that checkInput parses, so the two
                    // must change together.
                    0 -> {
                        tvStartAt.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                    }
                    1 -> {
                        tvEndAt.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                    }
                    2 -> {
                        tvDeadline.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                    }
                }
            })
                .isCenterLabel(false)
                .setCancelColor(Color.WHITE)
                .setSubmitColor(Color.WHITE)
                .setTitleBgColor(resources.getColor(R.color.colorMain)).setDate(startDate)
                .setRangDate(calendar, selectedDate)

        // All three branches set the same columns: year, month, day, hour and minute shown and
        // seconds hidden, with labels only on hour and minute.
        when (selectType) {
            0 -> {
                builder.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setLabel("", "", "", "时", "分", "")
            }
            1 -> {
                builder.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setLabel("", "", "", "时", "分", "")
            }
            2 -> {
                builder.setType(booleanArrayOf(true, true, true, true, true, false))
                    .setLabel("", "", "", "时", "分", "")
            }
        }

        timePicker = builder.build()
        timePicker?.show()

    }

    /**
     * 加载地址选择控件，城市三级
     */
    private fun initAreaPicker() {
        // The null check makes this body run once per view, since it also appends to the region
        // lists, which would otherwise grow with duplicates.
        if (areaPicker == null) {

            // The geocoder is created here with this view as its result listener, so results
            // arrive in onGetGeoCodeResult.
            mSearch = GeoCoder.newInstance()
            mSearch.setOnGetGeoCodeResultListener(this)

            areaPicker = OptionsPickerView.Builder(cxt, OptionsPickerView.OnOptionsSelectListener { options1, option2, options3, v ->
                // 返回的分别是三个级别的选中位置
                if (options1 == 0) {
                    tvAddr.text = "不限"
                    return@OnOptionsSelectListener
                }
                val cityCode: String
                val cityName: String
                val areaName: String
                cityCode = provinceList[options1]
                cityName = cityList[options1][option2]
                areaName = areaList[options1][option2][options3]

                // Names equal to "不限" are dropped: province P, city C and area "不限" give "P C",
                // while all three real give "P C A".
                var addrStr = cityCode
                if ("不限" != cityName) {
                    addrStr += " $cityName"
                }
                if ("不限" != areaName) {
                    addrStr += " $areaName"
                }
                tvAddr.text = addrStr
            })
                .setTitleBgColor(resources.getColor(R.color.colorMain))
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDividerColor(resources.getColor(R.color.colorViewBack))
                .setTextColorCenter(resources.getColor(R.color.colorText))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.5f)
                .build()


            // The !! assertion requires the application to have loaded area data before inflation;
            // otherwise it throws.
            val areaData = TPApplication.instance.areaData!!
            for (bean in areaData) {
                provinceList.add(bean.name)
                val cityBeenLists = ArrayList<String>()
                val areaBeenLists = ArrayList<ArrayList<String>>()
                for (bean2 in bean.cityList) {
                    cityBeenLists.add(bean2.name)
                    val areaBeenList = ArrayList<String>()
                    // A city without areas gets one empty entry, so the third column always has at
                    // least one item and the indices stay aligned.
                    if (bean2.area != null && bean2.area.size > 0) {
                        for (code in bean2.area) {
                            areaBeenList.add(code)
                        }
                    } else {
                        areaBeenList.add("")
                    }
                    areaBeenLists.add(areaBeenList)
                }
                cityList.add(cityBeenLists)
                areaList.add(areaBeenLists)
            }
            areaPicker?.setPicker(provinceList, cityList, areaList)
        }

    }

    /**
     * A null result or any error code resets the coordinates to "0" rather than keeping an earlier
     * location.
     */
    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {

        if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {

            mLongitude = "0"
            mLatitude = "0"//没有检索到结果
        } else {
            mLongitude = geoCodeResult.location.longitude.toString()
            mLatitude = geoCodeResult.location.latitude.toString()
        }

    }

    /**
     * Reverse geocoding results are ignored; only forward geocoding updates the coordinates.
     */
    override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult?) {

    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // isPressed limits handling to user touches, so the setChecked calls below and in
        // fillPostData do not re-enter this logic.
        if (buttonView.isPressed) {
            when (buttonView.id) {
                // Free and charge act as a pair where checking one clears the other, and
                // unchecking the checked one re-checks it, so a user cannot leave both off.
                R.id.cb_free -> {
                    if (isChecked) {
                        cbCharge.isChecked = false
                        layoutMoneyTip.visibility = View.GONE
                    } else {
                        if (!cbCharge.isChecked) {
                            cbFree.isChecked = true
                        }
                    }
                }
                R.id.cb_charge -> {
                    if (isChecked) {
                        cbFree.isChecked = false
                        layoutMoneyTip.visibility = View.VISIBLE
                    } else {
                        if (!cbFree.isChecked) {
                            cbCharge.isChecked = true
                        }
                    }
                    // The host is notified on every user toggle of cbCharge, whether it ends up
                    // checked or not.
                    listener?.onChargeClick()
                }
                // Nationwide and around follow the same pair rule as free and charge.
                R.id.cb_nationwide -> {
                    if (isChecked) {
                        cbAround.isChecked = false
                    } else {
                        if (!cbAround.isChecked) {
                            cbNationwide.isChecked = true
                        }
                    }
                }
                R.id.cb_around -> {
                    if (isChecked) {
                        cbNationwide.isChecked = false
                    } else {
                        if (!cbNationwide.isChecked) {
                            cbAround.isChecked = true
                        }
                    }
                }
                // The phone requirement cannot be switched off by the user: any attempt re-checks
                // it.
                R.id.cb_need_phone -> {
                    if (!isChecked) {
                        buttonView.isChecked = true
                    }
                }
            }
        }
    }

    @OnClick(
        R.id.btn_post,
        R.id.tv_deadline,
        R.id.tv_addr,
        R.id.iv_add_image,
        R.id.et_detail,
        R.id.tv_start_at,
        R.id.tv_end_at,
        R.id.btn_browse
    )
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btn_post -> listener?.onPostClick()

            R.id.tv_start_at -> {
                selectType = 0
                // Only the start-time field hides the soft keyboard before the picker opens.
                InputMethodUtils.hideKeyboard(this)
                showTimePicker()
            }
            R.id.tv_end_at -> {
                selectType = 1
                showTimePicker()
            }
            R.id.tv_deadline -> {
                selectType = 2
                showTimePicker()
            }
            R.id.tv_addr -> areaPicker?.show()

            R.id.iv_add_image -> {
                // Counts the current photos against the limit of 10; the remaining allowance
                // becomes maxSelectNum, and the result returns to PostActivity under requestPick.
                if (mPhotoList.size >= 10) {
                    ToastUtils.showShort("最多选择10张图片")
                } else {
                    PictureSelector.create(cxt as PostActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .isGif(false)
                        .maxSelectNum(10 - mPhotoList.size)// 最大图片选择数量
                        .compress(true) // 是否压缩
                        .forResult(PostActivity.requestPick)
                }
            }
            // The editor receives the current HTML, and its result comes back to PostActivity
            // under editRichRequestCode.
            R.id.et_detail -> EditRichActivity.start(
                cxt as PostActivity,
                mDetailHtml,
                AppConstants.editRichRequestCode
            )
            R.id.btn_browse-> listener?.onPreviewClick()
        }
    }

    /**
     * Runs checks in a fixed order and stops at the first failure with a toast. A title needs at
     * least 10 characters. Start must be later than now, end later than start, and the deadline
     * earlier than end. Ages parse with toInt, so those fields are expected to hold digits. If not
     * free, charging must be chosen and the commission must be 20 to 40 inclusive. At least one
     * sign-up field must be required.
     */
    fun checkInput(): Boolean {
        if (etTitle.text.toString().length < 10) {
            ToastUtils.showShort("活动主题不能少于10个字噢~")
            return false
        }
        if (tvStartAt.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择活动开始时间")
            return false
        }
        if (tvEndAt.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择活动结束时间")
            return false
        }
        val start = RxTimeTool.parseToMillis(tvStartAt.text.toString(), RxTimeTool.minuteFormat)
        val end = RxTimeTool.parseToMillis(tvEndAt.text.toString(), RxTimeTool.minuteFormat)

        // A start time earlier than the current moment is rejected; one minute of precision comes
        // from the HH:mm format.
        if (start < System.currentTimeMillis()) {
            ToastUtils.showShort("活动开始时间要大于当前时间")
            return false
        }

        // Equal start and end, a difference of zero, are rejected as well.
        if ((end - start) <= 0) {
            ToastUtils.showShort("活动结束时间要大于开始时间")
            return false
        }
        if (tvDeadline.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择截至报名时间")
            return false
        }
        val startSign =
            RxTimeTool.parseToMillis(tvDeadline.text.toString(), RxTimeTool.minuteFormat)
        val endSign =
            RxTimeTool.parseToMillis(tvEndAt.text.toString(), RxTimeTool.minuteFormat)

        // The deadline is compared with the end time, not the start; a deadline equal to the end
        // time is rejected.
        if ((startSign - endSign) >= 0) {
            ToastUtils.showShort("活动截至报名时间要小于结束时间")
            return false
        }

        if (etStartAge.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入适合年龄")
            return false
        }

        if (etEndAge.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入适合年龄")
            return false
        }

        val minAge = etStartAge.text.toString().toInt()
        val maxAge = etEndAge.text.toString().toInt()

        if (maxAge < minAge) {
            ToastUtils.showShort("最大年龄需要大于最小年龄")
            return false
        }

        if (etPhone.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入联系电话")
            return false
        }

        if (tvAddr.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择活动地点")
            return false
        }
        if (etStreet.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入详细街道地址")
            return false
        }

        if (!cbFree.isChecked) {
            if (!cbCharge.isChecked) {
                ToastUtils.showShort("请选择收费设置")
                return false
            }
        }

        if (!cbFree.isChecked) {
            if (etMoney.text.toString().isEmpty()) {
                ToastUtils.showShort("请输入平台佣金")
                return false
            }
            val money = etMoney.text.toString().toInt()
            // Bounds are inclusive: 19 and 41 are rejected, while 20 and 40 pass.
            if (money > 40 || money < 20) {
                ToastUtils.showShort("平台佣金只能填写20-40噢~")
                return false
            }
        }

        if (!(cbNeedPhone.isChecked || cbNeedWechat.isChecked || cbNeedSex.isChecked || cbNeedChildName.isChecked || cbNeedCity.isChecked || cbNeedAge.isChecked)) {
            ToastUtils.showShort("请选择报名提交信息")
            return false
        }

        return true
    }

    /**
     * Reads the fields without validating them, so callers should pass checkInput first; empty
     * ages would make toInt throw.
     */
    fun getPostBaseInfo(): PostActivityBean {
        // An empty commission becomes "0", so free activities send a fee rate of 0.
        var mTvMoney = etMoney.text.toString().trim()
        if (mTvMoney.isEmpty())
            mTvMoney = "0"


        var startAt = tvStartAt.text.toString()
        // Appending ":00" turns the picker's minute text into full seconds, for example
        // "2030-01-02 09:30" becomes "2030-01-02 09:30:00".
        startAt += ":00"

        var endAt = tvEndAt.text.toString()
        endAt += ":00"

        var deadlineAt = tvDeadline.text.toString()
        deadlineAt += ":00"


        // Region "P C A" with street "X" becomes "P,C,A,X"; fillPostData splits this back at the
        // last comma.
        var addr =
            tvAddr.text.toString().replace(" ", ",") + ","
        addr += etStreet.text.toString().trim()

        var max = etEndAge.text.toString().trim().toInt()

        var min = etStartAge.text.toString().trim().toInt()

        val phone = etPhone.text.toString()

        val isAD = if (cbNeedAge.isChecked) 1 else 0
        val isPhone = if (cbNeedPhone.isChecked) 1 else 0
        val isWechat = if (cbNeedWechat.isChecked) 1 else 0
        val isSex = if (cbNeedSex.isChecked) 1 else 0
        val isChild = if (cbNeedChildName.isChecked) 1 else 0
        var isCity = if (cbNeedCity.isChecked) 1 else 0
        var isDelete = 0

        var isRecommend = 0
        val activityList = mutableListOf<PostActivityFees>()
        val mFreeRate = mTvMoney.toInt()
        // The area limit is the checked box's label, and nationwide is the fallback whenever
        // around is not checked.
        val areaLimit = if (cbAround.isChecked) cbAround.text.toString() else cbNationwide.text.toString()

        return PostActivityBean(
            "",
            0,
            0,
            etTitle.text.toString().trim(),
            "子标题",
            mDetailHtml,
            startAt,
            endAt,
            deadlineAt,
            addr,
            max,
            min,
            phone,
            isPhone,
            isWechat,
            isSex,
            isChild,
            isCity,
            isAD,
            isDelete,
            isRecommend,
            activityList, 0, mFreeRate, areaLimit, mLongitude, mLatitude
        )
    }

    /**
     * Sets the single listener used for charge, post and preview callbacks, replacing any earlier
     * one.
     */
    fun setOnChargeClickListener(listener: OnPostActionListener) {
        this.listener = listener
    }

    /**
     * Callbacks the host implements; they only signal the action, and the host reads form data
     * through getPostBaseInfo.
     */
    interface OnPostActionListener {

        fun onChargeClick()

        fun onPostClick()

        fun onPreviewClick()
    }


    /**
     * Fills the form from a saved bean, reversing getPostBaseInfo's formats, and reads the address
     * from postBean.address.
     */
    fun fillPostData(postBean: PostActivityBean) {
        etTitle.setText(postBean.title)

        tvStartAt.text = postBean.start_at
        tvEndAt.text = postBean.end_at
        tvDeadline.text = postBean.deadline_at
        tvAddr.setText(postBean.address)

        if (!TextUtils.isEmpty(postBean.address)) {
            val addr = postBean.address
            // Splits at the last comma: "P,C,A,X" gives region "P C A" and street "X". Without any
            // comma, loc is -1, so the whole text becomes the street and the region is empty.
            val loc = addr.lastIndexOf(",")
            val street = addr.substring(loc + 1)
            val address = if (loc >= 0) addr.substring(0, loc) else ""

            tvAddr.setText(address.replace(",", " "))
            etStreet.setText(street)
        }

        etPhone.setText(postBean.contact)
        etStartAge.setText(postBean.min_age.toString())
        etEndAge.setText(postBean.max_age.toString())
        // Charging is inferred from a non-empty activity_fees list, and the commission field then
        // shows fee_rate.
        if (postBean.activity_fees != null && postBean.activity_fees!!.isNotEmpty()) {
            cbFree.isChecked = false
            cbCharge.isChecked = true
            etMoney.setText(postBean.fee_rate.toString())
        } else {
            cbFree.isChecked = true
            cbCharge.isChecked = false
            layoutMoneyTip.visibility = View.GONE
        }

        // Around is chosen only when area_limit equals its label text; any other value selects
        // nationwide.
        if (cbAround.text == postBean.area_limit) {
            cbNationwide.isChecked = false
            cbAround.isChecked = true
        } else {
            cbNationwide.isChecked = true
            cbAround.isChecked = false
        }

        // These flags only ever check boxes; a value other than 1 leaves a box as it already was.
        if (postBean.require_age == 1)
            cbNeedAge.isChecked = true
        if (postBean.require_phone == 1)
            cbNeedPhone.isChecked = true
        if (postBean.require_name == 1)
            cbNeedChildName.isChecked = true
        if (postBean.require_wechat == 1)
            cbNeedWechat.isChecked = true
        if (postBean.require_gender == 1)
            cbNeedSex.isChecked = true
        if (postBean.require_city == 1)
            cbNeedCity.isChecked = true

        mDetailHtml = postBean.description
        // The raw HTML is kept for editing and sending, while the field shows the rendered text.
        mETDetail.text = Html.fromHtml(postBean.description)


    }

    /**
     * A lighter check than checkInput: it only tests that the three dates and both ages are filled
     * in, without parsing them or comparing order.
     */
    fun checkDateAndAge(): Boolean {
        if (tvStartAt.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择活动开始时间")
            return false
        }
        if (tvEndAt.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择活动结束时间")
            return false
        }
        if (tvDeadline.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择截至报名时间")
            return false
        }
        if (etStartAge.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入适合年龄")
            return false
        }

        if (etEndAge.text.toString().isEmpty()) {
            ToastUtils.showShort("请输入适合年龄")
            return false
        }

        return true
    }
}
