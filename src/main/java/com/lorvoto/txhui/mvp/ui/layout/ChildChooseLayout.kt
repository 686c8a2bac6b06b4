/*
 * Provides a filter panel for choosing children by sex, age and height range, region, nation,
 * category, tags and abilities, and reports every change to one listener. Views are bound on
 * inflation, and then checkbox, tag and picker callbacks write the chosen values into the mutable
 * fields. After each write, notifyFilterChanged sends the listener a snapshot of all fields, with
 * tags and abilities merged into one list; getChildFilter returns the same snapshot on demand. One
 * number picker serves all four range fields, and pickType records which field it is filling. The
 * region picker is built once, from application-wide area data, on its first use.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.bigkoo.pickerview.OptionsPickerView
import com.lorvoto.txhui.R
import com.lorvoto.txhui.app.TPApplication
import com.lorvoto.txhui.mvp.model.entity.ChildFiltInfo
import com.lorvoto.txhui.mvp.model.entity.ChildTag
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.ToastUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList

/**
 * Listens to its own sex and category checkboxes through onCheckedChanged; the layout must contain
 * every view id bound below, or binding fails.
 */
class ChildChooseLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr), CompoundButton.OnCheckedChangeListener{
    /**
     * Context the pickers are built with; showAddrPicker can replace it, but a picker that already
     * exists keeps the context it was built with.
     */
    var cxt: Context = cxt

    // 0->未选择，1->选择的最小年龄，2->选择的最大年龄，3->选择的最小身高，4->选择的最大身高
    private var pickType: Int = 0

    @BindView(R.id.flow_nation)
    lateinit var mFLNation: TagFlowLayout

    @BindView(R.id.flow_tag)
    lateinit var mFLTag: TagFlowLayout

    @BindView(R.id.flow_abilities)
    lateinit var mFLAbilities: TagFlowLayout

    @BindView(R.id.cb_sex_notlimit)
    lateinit var mCBSexNotLimit: CheckBox
    @BindView(R.id.cb_sex_boy)
    lateinit var mCBBoy: CheckBox
    @BindView(R.id.cb_sex_girl)
    lateinit var mCBGirl: CheckBox

    @BindView(R.id.cb_child_notlimit)
    lateinit var mCBChildNotLimit: CheckBox
    @BindView(R.id.cb_child)
    lateinit var mCBChild: CheckBox

    @BindView(R.id.tv_min_age)
    lateinit var mTVMinAge: TextView

    @BindView(R.id.tv_max_age)
    lateinit var mTVMaxAge: TextView

    @BindView(R.id.tv_min_height)
    lateinit var mTVMinHeight: TextView

    @BindView(R.id.tv_max_height)
    lateinit var mTVMaxHeight: TextView

    @BindView(R.id.tv_area)
    lateinit var mTVArea: TextView

    // 最小年龄
    var mMinAge: Int? = null

    // 最到年龄
    var mMaxAge: Int? = null

    // 最小身高
    var mMinHeight: Int? = null

    // 最大身高
    var mMaxHeight: Int? = null


    // 性别：不限、男、女
    var mSex: Int? = AppConstants.notLimit

    var mAddr: String? = null

    var mClassify : Int? = null

    var mNation: Int? = AppConstants.notLimit
    var mTags: MutableList<Int> = ArrayList()
    var mAbilities: MutableList<Int> = ArrayList()

    /**
     * One shared picker for the four range fields; its select callback reads pickType when the
     * user confirms, not when the picker was built.
     */
    var mNumPickView: OptionsPickerView<Int>? = null
    var mAddrPickView: OptionsPickerView<String>? = null

    /**
     * The positions of these labels are the values stored in mNation, because the nation selection
     * callback passes the position index.
     */
    private val nationList: List<String> = listOf("不限", "中国", "混血", "外籍")

    var mFilterListener: FilterListener? = null

    val mNationList: List<String>
        get() = nationList

    /**
     * Age and height arrive max before min, and tags holds the tag ids followed by the ability ids
     * in one list.
     */
    interface FilterListener {
        // sex AppConstants.notLimit 性别不限
        //addr 地区, null 不限，只有省份，省份市
        fun onFilterChanged(
                sex: Int?,
                addr: String?,
                maxAge: Int?,
                minAge: Int?,
                maxHeight: Int?,
                minHeight: Int?,
                nation: Int?,
                classify: Int?,
                tags: List<Int>?
        )
    }

    /**
     * ButterKnife.bind must run before the init calls, because they touch lateinit views that stay
     * unassigned until binding.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
        // 初始化nation标签
        initNationFlow()
        // 设置多选框
        bindCheckBoxes()
        bindClickListeners()
    }

    /**
     * Passes init = true, so the region picker and its data get built but the picker is not shown.
     */
    fun showAddrPicker(cxt: Context) {
        this.cxt = cxt
        this.toggleAddrPicker(true)
    }

    /**
     * Each range field sets pickType before opening the picker, so the shared picker's callback
     * knows which field to write.
     */
    fun bindClickListeners() {
        mTVMinAge.setOnClickListener {
            pickType = 1
            showNumPicker(1)
        }
        mTVMaxAge.setOnClickListener {
            pickType = 2
            showNumPicker(1)
        }
        mTVMinHeight.setOnClickListener {
            pickType = 3
            showNumPicker(1)
        }
        mTVMaxHeight.setOnClickListener {
            pickType = 4
            showNumPicker(1)
        }
        mTVArea.setOnClickListener {
            toggleAddrPicker(false)
        }
    }

    /**
     * Builds the picker on the first call only; later calls reuse it and just reload the option
     * list, so the callback and its styling never change.
     */
    fun showNumPicker(select: Int) {
        if (mNumPickView == null) {
            mNumPickView = OptionsPickerView.Builder(cxt, OptionsPickerView.OnOptionsSelectListener { p1, p2, p3, v ->
                when (pickType) {
                    1 -> {
                        mMinAge = p1
                        mTVMinAge.text = p1.toString()
                    }
                    2 -> {
                        // Clamps the max to the current min, or to 0 when no min is set: with min
                        // 8, picking 5 stores and shows 8. Max is stored after min, so only this
                        // side is clamped.
                        mMaxAge = if (p1 > mMinAge ?: 0) p1 else mMinAge ?: 0
                        mTVMaxAge.text = if (p1 > mMinAge ?: 0) "$p1" else "${mMinAge ?: 0}"
                    }
                    3 -> {
                        // Height options start at 50, so the picker passes an index that must be
                        // offset: index 70 means 120.
                        mMinHeight = p1 + 50
                        mTVMinHeight.text = "$mMinHeight"
                    }
                    4 -> {
                        // Same clamp as for max age but in heights: with min 120, choosing index
                        // 40 (90) stores 120.
                        mMaxHeight = if (p1 + 50 > mMinHeight ?: 0) p1 + 50 else mMinHeight ?: 0
                        mTVMaxHeight.text = if (p1 + 50 > mMinHeight ?: 0) "${p1 + 50}" else "${mMinHeight ?: 0}"
                    }
                    else -> {
                    }
                }
                notifyFilterChanged()
            }).run {
                setLineSpacingMultiplier(2.5f)
                setTitleBgColor(resources.getColor(R.color.colorMain))
                setSubmitColor(Color.WHITE)
                setCancelColor(Color.WHITE)
                setContentTextSize(18)
                build<Int>()
            }
        }
        // The options are reloaded on every open, because the one picker switches between the age
        // list and the height list.
        if (select == 1) {
            when (pickType) {
                1 -> {
                    mNumPickView?.setNPicker((0..18).toList(), null, null)
                    // The options argument is an index into the list. For ages the index equals
                    // the value, so 5 preselects age 5; for heights, index 50 preselects 100 and
                    // index 90 preselects 140.
                    mNumPickView?.setSelectOptions(5)
                }
                2 -> {
                    mNumPickView?.setNPicker((0..18).toList(), null, null)
                    mNumPickView?.setSelectOptions(18)
                }
                3 -> {
                    mNumPickView?.setNPicker((50..200).toList(), null, null)
                    mNumPickView?.setSelectOptions(50)
                }
                4 -> {
                    mNumPickView?.setNPicker((50..200).toList(), null, null)
                    mNumPickView?.setSelectOptions(90)
                }
                else -> {}
            }
        }
        mNumPickView?.show()
    }

    /**
     * Builds the picker and loads the province, city and area lists once, while mAddrPickView is
     * null, and shows the picker only when init is false.
     */
    fun toggleAddrPicker(init: Boolean) {
        if (mAddrPickView == null) {
            mAddrPickView = OptionsPickerView.Builder(cxt, OptionsPickerView.OnOptionsSelectListener { p1, p2, p3, v ->
                if (p1 == 0) {
                    mAddr = null
                    mTVArea.text = "不限"
                } else {
                    val province = provinces[p1]
                    val city = cities[p1][p2]
                    val area = areas[p1][p2][p3]
                    // Cities and areas labelled 不限 are left out of the text, so the shown text has
                    // one to three space-separated parts.
                    var addr = province
                    // 如果市级是不限，则只显示到省份
                    if ("不限" != city) {
                        addr = "$addr $city"
                    }
                    // 如果区县是不限，则只显示到市级
                    if ("不限" != area) {
                        addr = "$addr $area"
                    }
                    mTVArea.text = addr
                    // Shows the text with spaces but stores it with commas: "A B C" becomes
                    // "A,B,C".
                    mAddr = addr.replace(" ", ",")
                }
                notifyFilterChanged()
            }).run {
                setTitleBgColor(resources.getColor(R.color.colorMain))
                setSubmitColor(Color.WHITE)
                setCancelColor(Color.WHITE)
                setDividerColor(resources.getColor(R.color.colorViewBack))
                setTextColorCenter(resources.getColor(R.color.colorText))
                setContentTextSize(18)
                setLineSpacingMultiplier(2.5f)
                build<String>()
            }

            // Throws if the application's area data has not been loaded yet. The three lists are
            // appended to in step, so indexes line up: cities[p][c] and areas[p][c] belong to
            // provinces[p].
            for (province in TPApplication.instance.areaData!!) {
                provinces.add(province.name)

                val cityList = ArrayList<String>()
                val areaListList = ArrayList<ArrayList<String>>()
                for (city in province.cityList) {
                    cityList.add(city.name)

                    val areaList = ArrayList<String>()
                    if (city?.area != null && city.area.size > 0) {
                        for (area in city.area) {
                            areaList.add(area)
                        }
                    } else {
                        // A city with no areas gets a single empty entry, so the third picker
                        // column still has one option for it.
                        areaList.add("")
                    }
                    areaListList.add(areaList)
                }
                cities.add(cityList)
                areas.add(areaListList)
            }
            // 添加多级数据
            mAddrPickView?.setPicker(provinces, cities, areas)
        }

        if (!init) mAddrPickView?.show()
    }

    private fun bindCheckBoxes() {
        mCBSexNotLimit.setOnCheckedChangeListener(this)
        mCBBoy.setOnCheckedChangeListener(this)
        mCBGirl.setOnCheckedChangeListener(this)
        mCBChildNotLimit.setOnCheckedChangeListener(this)
        mCBChild.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Returns for any change the user did not make by pressing, so the setChecked calls below
        // that uncheck sibling boxes do not re-enter this handler.
        if (!buttonView.isPressed) return
        when (buttonView.id) {
            // 性别-男
            R.id.cb_sex_boy -> {
                if (mSex != AppConstants.sexBoy) {
                    if (isChecked) {
                        // 如果之前没有选择男，则现在设置操作
                        mCBSexNotLimit.isChecked = false
                        mCBGirl.isChecked = false
                    }
                    mSex = AppConstants.sexBoy
                    this.notifyFilterChanged()
                } else {
                    // 在之前已经选择是男的情况
                    mCBBoy.isChecked = !isChecked
                }
            }
            // 性别-女
            R.id.cb_sex_girl -> {
                if (mSex != AppConstants.sexGirl) {
                    if (isChecked) {
                        // 若之前没有选择，则选中
                        mCBBoy.isChecked = false
                        mCBSexNotLimit.isChecked = false
                    }
                    mSex = AppConstants.sexGirl
                    this.notifyFilterChanged()
                } else {
                    // 之前已经选择的情况
                    mCBGirl.isChecked = !isChecked
                }
            }
            // 性别-不限
            R.id.cb_sex_notlimit -> {
                if (mSex != AppConstants.notLimit) {
                    if (isChecked) {
                        // 之前有选中，现在选中不限，则设置其它的操作
                        mCBBoy.isChecked = false
                        mCBGirl.isChecked = false
                    }
                    mSex = AppConstants.notLimit
                    this.notifyFilterChanged()
                } else {
                    // 之前已经选择的情况，则取消
                    mCBSexNotLimit.isChecked = !isChecked
                }
            }
            // 幼来不限
            R.id.cb_child_notlimit->{
                // Category is tracked by value: this branch acts unless mClassify is already 0,
                // and pressing again while it is 0 re-checks the box.
                if(mClassify != 0){
                    if (isChecked) {
                        // 如果没有选中，则选中，并操作为选中不限
                        mCBChild.isChecked = false
                    }
                    mClassify = AppConstants.notLimit
                    this.notifyFilterChanged()
                } else {
                    // 如果之前有选中
                    mCBChildNotLimit.isChecked = !isChecked
                }
            }
            // 幼来
            R.id.cb_child->{
                // Stores 1 for the category box; pressing it again while already 1 keeps it
                // checked instead of clearing it.
                if(mClassify != 1){
                    if (isChecked) {
                        // 如果没有选中，则选中，并取消不限
                        mCBChildNotLimit.isChecked = false
                    }
                    mClassify = 1

                    this.notifyFilterChanged()
                } else {
                    // 如果之前有选中
                    mCBChild.isChecked = !isChecked
                }
            }
        }
    }

    /**
     * Fills the nation flow from nationList with position 0 preselected, and forwards the first
     * selected position as the nation value.
     */
    private fun initNationFlow() {
        val nationAdapter = object : TagAdapter<String>(nationList) {

            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tv = LayoutInflater.from(this@ChildChooseLayout.context).inflate(R.layout.layout_select_view, mFLNation, false) as TextView
                tv.text = t
                return tv
            }

            override fun setSelected(position: Int, t: String): Boolean {
                return position == 0
            }
        }
        mFLNation.adapter = nationAdapter
        mFLNation.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onMaxSelected(i: Int) {
            }

            override fun onSelected(selectPosSet: Set<Int>) {
                val it = selectPosSet.iterator()
                // An empty selection set, when the user deselects, leaves mNation unchanged and
                // sends no notification.
                if (it.hasNext()) {
                    setNation(it.next())
                }
            }
        })
    }


    /**
     * Rebuilds the tag adapter from b on every call. Selected positions are turned into ids of b,
     * so the listener works against the list passed most recently.
     */
    fun setTags(b: List<ChildTag>?) {
        val tagAdapter = object : TagAdapter<ChildTag>(b) {
            override fun getView(parent: FlowLayout, position: Int, t: ChildTag?): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.layout_select_view, mFLTag, false) as TextView
                tv.text = t?.name
                return tv
            }

        }
        mFLTag.adapter = tagAdapter
        mFLTag.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: Set<Int>) {
                val tids = ArrayList<Int>()
                for (p1 in selectPosSet) {
                    // Selection order follows the set's iteration, so the order of ids in mTags is
                    // not guaranteed to match the order of clicks.
                    tids.add(b!![p1].id)
                }
                updateTags(tids)
            }

            // 超出可选数量时提示
            override fun onMaxSelected(i: Int) {
                ToastUtils.showShort("最多选择三个标签")
            }
        })

    }

    /**
     * Mirrors setTags for abilities: positions become ChildTag ids stored in mAbilities, and the
     * flow's maximum selection triggers a toast.
     */
    fun setAbilities(b: List<ChildTag>?) {
        val abilityAdapter = object : TagAdapter<ChildTag>(b) {
            override fun getView(parent: FlowLayout, position: Int, t: ChildTag?): View {
                val tv = LayoutInflater.from(context).inflate(R.layout.layout_select_view, mFLAbilities, false) as TextView
                tv.text = t?.name
                return tv
            }

        }
        mFLAbilities.adapter = abilityAdapter
        mFLAbilities.setOnSelectListener(object : TagFlowLayout.OnSelectListener {
            override fun onSelected(selectPosSet: Set<Int>) {
                val aids = ArrayList<Int>()
                for (p1 in selectPosSet) {
                    aids.add(b!![p1].id)
                }
                updateAbilities(aids)
            }

            // 超出可选数量时提示
            override fun onMaxSelected(i: Int) {
                ToastUtils.showShort("最多选择三个才艺")
            }
        })
    }

    private fun setNation(i: Int) {
        mNation = i
        this.notifyFilterChanged()

    }

    /**
     * Replaces the whole tag list with the current selection instead of adding to it, so
     * deselected tags drop out.
     */
    private fun updateTags(tids: List<Int>) {
        this.mTags.clear()
        this.mTags.addAll(tids)
        this.notifyFilterChanged()

    }

    private fun updateAbilities(aids: List<Int>) {
        this.mAbilities.clear()
        this.mAbilities.addAll(aids)
        this.notifyFilterChanged()
    }

    /**
     * Builds a fresh merged list on each call, so the listener never holds a reference to mTags or
     * mAbilities. It does nothing when no listener is set.
     */
    fun notifyFilterChanged() {
        val allTags = ArrayList<Int>()
        allTags.addAll(this.mTags)
        allTags.addAll(this.mAbilities)
        mFilterListener?.onFilterChanged(
                this.mSex,
                this.mAddr,
                this.mMaxAge,
                this.mMinAge,
                this.mMaxHeight,
                this.mMinHeight,
                this.mNation,
                this.mClassify,
                allTags
        )
    }

    fun setFilterListener(listener: FilterListener) {
        mFilterListener = listener
    }

    /**
     * Sets the min age without clamping the stored max age, unlike choosing a max in the picker.
     */
    fun setMinAge(age: Int){
        mTVMinAge.text = age.toString()
        mMinAge = age
        notifyFilterChanged()
    }

    /**
     * Same snapshot as notifyFilterChanged, with tags and abilities merged, for callers that read
     * the filter instead of waiting for callbacks.
     */
    fun getChildFilter(): ChildFiltInfo{
        val allTags = ArrayList<Int>()
        allTags.addAll(mTags)
        allTags.addAll(mAbilities)
        return ChildFiltInfo(mSex, mAddr, mMaxAge, mMinAge, mMaxHeight, mMinHeight, mNation, mClassify, allTags)
    }


    // 地区选择器的省、市、区数据
    private val provinces = ArrayList<String>()
    /**
     * Holds one city list per province, in province order, filled only by toggleAddrPicker.
     */
    private val cities = ArrayList<ArrayList<String>>()
    private val areas = ArrayList<ArrayList<ArrayList<String>>>()
}
