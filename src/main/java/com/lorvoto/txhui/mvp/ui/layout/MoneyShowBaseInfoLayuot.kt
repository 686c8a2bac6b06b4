/*
 * Drives the base-information section of a post form. After inflation it binds the views, hooks
 * the checkbox listener and builds the address and deadline pickers; the type picker is built only
 * once setTypeList supplies the types. Taps on the type, address, deadline and company rows open a
 * picker or an image selector, and each picker callback writes its choice back into a TextView.
 * validate checks the fields in a fixed order, getBaseInfo turns the views into a
 * MoneyShowBaseInfo, and fillFrom copies a Circular back into the views. The address text and
 * typeId are shared state that these paths convert between forms.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.graphics.Color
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
import com.bigkoo.pickerview.TimePickerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.Circular
import com.lorvoto.txhui.mvp.model.entity.MoneyShowBaseInfo
import com.lorvoto.txhui.mvp.model.entity.NoticeType
import com.lorvoto.txhui.mvp.ui.activity.PostMoneyShowActivity
import com.lorvoto.txhui.utils.InputMethodUtils
import com.lorvoto.txhui.utils.ToastUtils
import com.lorvoto.txhui.utils.image2.ImageLoader

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class MoneyShowBaseInfoLayuot : LinearLayout, CompoundButton.OnCheckedChangeListener {


  @BindView(R.id.et_money)
  lateinit var etMoney: EditText
  @BindView(R.id.et_title)
  lateinit var etTitle: EditText
  @BindView(R.id.cb_shoot_time_recent)
  lateinit var cbShootRecent: CheckBox
  @BindView(R.id.cb_shoot_time_hold)
  lateinit var cbShootHold: CheckBox
  @BindView(R.id.et_shoot_around)
  lateinit var etShootAtound: EditText
  @BindView(R.id.tv_deadline)
  lateinit var tvDeadLine: TextView
  @BindView(R.id.tv_addr)
  lateinit var tvAddr: TextView
  @BindView(R.id.tv_type)
  lateinit var tvType: TextView
  @BindView(R.id.et_platform)
  lateinit var etPlatform: EditText
  @BindView(R.id.et_contact)
  lateinit var etContact: EditText
  @BindView(R.id.cb_refund_no)
  lateinit var cbRefundNo: CheckBox
  @BindView(R.id.cb_refund_yes)
  lateinit var cbRefundYes: CheckBox
  @BindView(R.id.cb_intro_interview)
  lateinit var cbIntroInterview: CheckBox
  @BindView(R.id.cb_intro_road)
  lateinit var cbIntroRoad: CheckBox
  @BindView(R.id.cb_intro_exclusive)
  lateinit var cbIntroExclusive: CheckBox
  @BindView(R.id.iv_company)
  lateinit var ivCompany: ImageView
  /**
   * Stays null until initDeadlinePicker runs in onFinishInflate; the safe calls in onViewClicked
   * cover the time before that.
   */
  private var deadlinePicker: TimePickerView? = null
  private var addressPicker: OptionsPickerView<String>? = null
  /**
   * Null until setTypeList has run; onViewClicked checks for null to show a "please wait" toast.
   */
  private var typePicker: OptionsPickerView<String>? = null
  var cxt: Context
  /**
   * Parallel to cities: cities[i] holds the city names of provinces[i], and the address callback
   * uses the same two indexes in both lists.
   */
  private val provinces = ArrayList<String>()
  private val cities = ArrayList<ArrayList<String>>()
  /**
   * Zero means no type has been resolved yet. setTypeList, fillFrom and the type picker callback
   * set it, and getBaseInfo sends it as the type.
   */
  private var typeId: Int = 0
  private var typeList: List<NoticeType> = ArrayList()

  constructor(cxt: Context):this(cxt, null)
  constructor(cxt: Context, set: AttributeSet?): super(cxt, set) {
    this.cxt = cxt
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    ButterKnife.bind(this)
    // The three intro boxes are registered too, but onCheckedChanged has no branch for them, so
    // they toggle independently.
    this.cbShootRecent.setOnCheckedChangeListener(this)
    this.cbShootHold.setOnCheckedChangeListener(this)
    this.cbRefundNo.setOnCheckedChangeListener(this)
    this.cbRefundYes.setOnCheckedChangeListener(this)
    this.cbIntroInterview.setOnCheckedChangeListener(this)
    this.cbIntroRoad.setOnCheckedChangeListener(this)
    this.cbIntroExclusive.setOnCheckedChangeListener(this)
    // Needs TPApplication.instance.areaData to be loaded before the layout inflates, because the
    // !! in initAddressPicker throws otherwise.
    initAddressPicker()
    initDeadlinePicker()
  }

  private fun initDeadlinePicker() {
    // Both bounds are reset to the current day. Started in year Y, the picker runs from today to
    // the same month and day in Y+3, with today preselected.
    val startDate = Calendar.getInstance()
    val endDate = Calendar.getInstance()
    val year = endDate.get(Calendar.YEAR)
    val month = endDate.get(Calendar.MONTH)
    val date = endDate.get(Calendar.DATE)
    startDate.set(year, month, date)
    endDate.set(year + 3, month, date)
    val selectDate = Calendar.getInstance()
    selectDate.set(year, month, date)
    deadlinePicker = TimePickerView.Builder(cxt, object: TimePickerView.OnTimeSelectListener {
      override fun onTimeSelect(date: Date?, v: View?) {
        tvDeadLine.text = formatDate(date!!)
      }
    })
        .setType(booleanArrayOf(true, true, true, false, false, false))
        .setLabel("", "", "", "", "", "")
        .isCenterLabel(false)
        .setCancelColor(-1)
        .setSubmitColor(-1).setTitleBgColor(resources.getColor(R.color.colorMain))
        .setDate(selectDate)
        .setRangDate(startDate, endDate)
        .build()
  }

  /**
   * The formatter is built on each call, and the result is the deadline string that validate and
   * getBaseInfo read back from tvDeadLine.
   */
  private fun formatDate(date: Date) =
    SimpleDateFormat("yyyy-MM-dd").format(date)


  private fun initAddressPicker() {
   // The null check makes repeat calls do nothing, so provinces and cities are filled only once.
   if (addressPicker == null) {
     addressPicker = OptionsPickerView.Builder(cxt) { options1, options2, _, _ ->
       if (options1 == 0) {
         // Index 0 of the province list always shows "不限", whatever that entry's name is.
         tvAddr.text = "不限"
       } else {
         // If the chosen city is "不限", only the province is shown. Otherwise the text is "province
         // city" with one space, which getBaseInfo later turns into a comma.
         val address = with(provinces[options1]) {
           cities[options1][options2].let {
             if ("不限" == it) {
               this
             } else {
               this + " " + it
             }
           }
         }
         tvAddr.text = address
       }
     }
         .setTitleBgColor(resources.getColor(R.color.colorMain))
         .setSubmitColor(Color.WHITE)
         .setCancelColor(Color.WHITE)
         .setDividerColor(resources.getColor(R.color.colorViewBack))
         .setTextColorCenter(resources.getColor(R.color.colorText))
         .setContentTextSize(18)
         .setLineSpacingMultiplier(2.5f)
         .build()


     TPApplication.instance.areaData!!.forEach { province ->
       provinces.add(province.name)
       val cityName = ArrayList<String>()
       province.cityList.forEach { city ->
         cityName.add(city.name)
       }
       cities.add(cityName)
     }
     // Both lists must be filled before setPicker, because the picker takes its first and second
     // columns from them.
     addressPicker?.setPicker(provinces, cities)
   }
  }

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
     // Only taps by the user go on. The isChecked writes below and the ones in fillFrom run while
     // the box is not pressed, so they do not call this method again.
     if (buttonView.isPressed) {
       when (buttonView.id) {
         R.id.cb_shoot_time_recent -> {
           // Each pair behaves like a radio group that cannot be emptied. Checking one clears the
           // other, and unchecking the only checked box checks it again.
           if (isChecked) {
             cbShootHold.isChecked = false
           } else {
             if (!cbShootHold.isChecked) {
               cbShootRecent.isChecked = true
             }
           }
         }
         R.id.cb_shoot_time_hold -> {
           if (isChecked) {
             cbShootRecent.isChecked = false
           } else {
             if (!cbShootRecent.isChecked) {
               cbShootHold.isChecked = true
             }
           }
         }

         R.id.cb_refund_no -> {
           if (isChecked) {
             cbRefundYes.isChecked = false
           } else {
             if (!cbRefundYes.isChecked) {
               cbRefundNo.isChecked = true
             }
           }
         }

         R.id.cb_refund_yes -> {
           if (isChecked) {
             cbRefundNo.isChecked = false
           } else {
             if (!cbRefundNo.isChecked) {
               cbRefundYes.isChecked = true
             }
           }
         }
       }
     }
  }

  @OnClick(R.id.tv_type, R.id.tv_addr, R.id.tv_deadline, R.id.layout_company)
  fun onViewClicked(view: View) {
    when (view.id) {
      R.id.tv_type -> {
        // The type picker is built by setTypeList, so a tap before the types arrive only shows a
        // toast.
        if (typePicker == null) {
          ToastUtils.showShort("获取数据中,请稍后")
        } else {
          // Clearing the title focus keeps the title field from holding input while the picker is
          // open.
          etTitle.clearFocus()
          typePicker?.show()
        }
      }

      R.id.tv_addr -> {
        addressPicker?.show()
      }

      R.id.tv_deadline -> {
        InputMethodUtils.hideKeyboard(this)
        deadlinePicker?.show()
      }

      R.id.layout_company -> {
        // The cast throws unless this layout was inflated with a PostMoneyShowActivity context.
        // The cropped picture comes back to that activity's result handler under request code
        // TypeNew.
        PictureSelector.create((cxt as PostMoneyShowActivity))
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)// 最大图片选择数量 int
            .withAspectRatio(420, 297)
            .enableCrop(true)
            .compress(true)
            .cropCompressQuality(60)
            .forResult(PostMoneyShowActivity.TypeNew)
      }
    }
  }

  /**
   * Runs only on the first call. typeNames is taken from typeList then, and the callback maps the
   * chosen index to a name and typeList[options1].id.
   */
  private fun initTypePicker() {
    if (typePicker == null) {
      val typeNames = ArrayList<String>()
      typeList.forEach {
        typeNames.add(it.name)
      }
      typePicker = OptionsPickerView.Builder(cxt) { options1, _, _, _ ->
            tvType.text = typeNames[options1]
            typeId = typeList[options1].id
          }.setLineSpacingMultiplier(2.5f)
          .setTitleBgColor(resources.getColor(R.color.colorMain))
          .setSubmitColor(Color.WHITE)
          .setCancelColor(Color.WHITE)
          .setContentTextSize(18)
          .build()
      typePicker?.setNPicker(typeNames, null, null)
    }
  }

  public fun getBaseInfo(): MoneyShowBaseInfo {
    var address: String? = tvAddr.text.toString()
    // Turns the picker's "province city" text into "province,city"; the value "不限" becomes null,
    // meaning no address limit.
    address = address?.replace(" ", ",")
    if ("不限" == address) {
      address = null
    }
    var introStr = ""
    if (cbIntroInterview.isChecked) {
      introStr += "需要试镜,"
    }
    if (cbIntroRoad.isChecked) {
      introStr += "路费自理,"
    }
    if (cbIntroExclusive.isChecked) {
      introStr += "独家招募,"
    }
    // Removes the trailing comma. This needs at least one intro box checked, as validate requires;
    // with none checked, introStr is empty and substring throws.
    introStr = introStr.substring(0, introStr.length - 1)

    val title = etTitle.text.toString().trim()
    // The start time sent is the label text of the checked box, which fillFrom compares with "近期".
    val shootStartTime = if (cbShootRecent.isChecked) cbShootRecent.text.toString() else cbShootHold.text.toString()
    val shootPeriod = etShootAtound.text.toString()
    val deadline = tvDeadLine.text.toString().trim()
    val videoPlatform = etPlatform.text.toString().trim()
    val contact = etContact.text.toString().trim()
    // Gives 0 when "no refund" is checked and 1 otherwise, the same coding fillFrom reads from
    // refund.
    val refund = if (cbRefundNo.isChecked) 0 else 1
    // toInt throws on text that is not a number, so this depends on validate having accepted the
    // commission field.
    val money = etMoney.text.toString().toInt()
    return MoneyShowBaseInfo(title, shootStartTime, shootPeriod, deadline, address, typeId, videoPlatform, contact, refund, introStr, money)
  }

  /**
   * 判断基础信息是否全部填写完善
   */
  public fun validate(): Boolean {
    // Checks run in this order and stop at the first gap, so only one toast appears per call.
    val title = etTitle.text.toString()
    if (title.trim().isEmpty() ) {
      ToastUtils.showShort("请填写标题")
      return false
    }
    if (!cbShootHold.isChecked && !cbShootRecent.isChecked) {
      ToastUtils.showShort("请选择拍摄时间")
      return false
    }
    val shootAround = etShootAtound.text.toString()
    if (shootAround.trim().isEmpty()) {
      ToastUtils.showShort("请选择拍摄周期")
      return false
    }

    val deadline = tvDeadLine.text.toString()
    if (deadline.trim().isEmpty()) {
      ToastUtils.showShort("请选择截至报名时间")
      return false
    }

    val address = tvAddr.text.toString()
    if (address.trim().isEmpty()) {
      ToastUtils.showShort("请选择拍摄地址")
      return false
    }

    val type = tvType.text.toString()
    if (type.trim().isEmpty()) {
      ToastUtils.showShort("请选择影片类型")
      return false
    }

    val videoPlatform = etPlatform.text.toString()
    if (videoPlatform.trim().isEmpty()) {
      ToastUtils.showShort("请输入播出平台")
      return false
    }

    val contact = etContact.text.toString()
    if (contact.trim().isEmpty()) {
      ToastUtils.showShort("请输入联系电话")
      return false
    }

    if (!cbRefundNo.isChecked && !cbRefundYes.isChecked) {
      ToastUtils.showShort("请选择是否支持退款")
      return false
    }

    if (!cbIntroInterview.isChecked && !cbIntroExclusive.isChecked && !cbIntroRoad.isChecked) {
      ToastUtils.showShort("请选择说明")
      return false
    }

    val money = etMoney.text.toString()
    if (money.trim().isEmpty()) {
      ToastUtils.showShort("请输入平台佣金")
      return false
    }
      val iMoney = etMoney.text.toString().toIntOrNull()
    // Accepts whole numbers from 20 to 40 inclusive. For example "25" passes, while "41" and "2.5"
    // fail, since toIntOrNull returns null for "2.5".
    if (iMoney == null || iMoney < 20 || iMoney > 40) {
      ToastUtils.showShort("请输入正确的佣金,20%-40%")
      return false
    }

    return true
  }

  public fun setTypeList(data: List<NoticeType>) {
    typeList = data
    // A type shown by fillFrom before the list arrived gets its id here by matching names. If no
    // name matches, typeId stays 0.
    if (typeId == 0) {
      typeId = typeList.firstOrNull { it.name == tvType.text.toString() }?.id ?: 0
    }
    initTypePicker()
  }

  public fun fillFrom(circular: Circular) {
    with(circular) {
      etTitle.setText(title)
      etShootAtound.setText(cycle)
      tvDeadLine.setText(deadline_at)
      // Undoes getBaseInfo's mapping: "A,B" is shown as "A B", and a null address is shown as
      // "不限".
      tvAddr.text = address?.replace(",", " ") ?: "不限"
      tvType.setText(type)
      // If the types have not loaded, or the name is not among them, the old typeId is kept and
      // setTypeList can still resolve it later.
      typeId = typeList.firstOrNull { it.name == type }?.id ?: typeId
      etPlatform.setText(video_platform)
      etContact.setText(contact)
      // A null license loads an empty URL into ivCompany.
      com.jess.arms.utils.ArmsUtils.obtainAppComponentFromContext(cxt).imageLoader().loadImage(cxt,
          ImageLoader.builder()
              .imageView(ivCompany)
              .url(license ?: "")
              .build())
      // Any start_at other than "近期" checks the hold box, so one box of the pair is always
      // checked.
      if (start_at == "近期") {
        cbShootRecent.isChecked = true
        cbShootHold.isChecked = false
      } else {
        cbShootRecent.isChecked = false
        cbShootHold.isChecked = true
      }

      if (refund == 0) {
        cbRefundNo.isChecked = true
        cbRefundYes.isChecked = false
      } else {
        cbRefundNo.isChecked = false
        cbRefundYes.isChecked = true
      }

      // Intro flags are found by substring, matching the comma-joined text that getBaseInfo
      // builds.
      if (intro?.contains("需要试镜") == true) {
        cbIntroInterview.isChecked = true
      } else {
        cbIntroInterview.isChecked = false
      }

      if (intro?.contains("路费自理") == true) {
        cbIntroRoad.isChecked = true
      } else {
        cbIntroRoad.isChecked = false
      }

      if (intro?.contains("独家招募") == true) {
        cbIntroExclusive.isChecked = true
      } else {
        cbIntroExclusive.isChecked = false
      }
      // Sets the commission text from price, which validate then checks against the 20 to 40
      // range.
      etMoney.setText(price.toString() + "")
    }
  }
}
