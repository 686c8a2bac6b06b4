/*
 * A filter bar that links six FilterTextView controls to popups, which list ad type, area, sex,
 * age, permission and reward choices. onFinishInflate binds the views, builds each popup and gives
 * it a select listener. Each select listener stores the chosen text in its view's hideText,
 * dismisses the popup and calls notifyFilterChange. notifyFilterChange then builds a FilterMenu
 * from the views' values and passes it to the registered OnFilterChangeListener. The lateinit
 * fields are set only in onFinishInflate, so getFilterMenu and notifyFilterChange fail with an
 * uninitialized-property error if called before inflation finishes.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.AreaPickerPopup
import com.lorvoto.txhui.mvp.ui.widget.popupwindow.ListPopup
import com.lorvoto.txhui.utils.AppConstants

/**
 * ### 筛选视图
 */

class CircularFilterLayout(
    cxt: Context,
    attr: AttributeSet
) : LinearLayout(cxt, attr), FilterTextView.OnLayoutClickListener {

    /* 控件区域 */
    @BindView(R.id.layout_age)
    lateinit var mLayoutAge: FilterTextView          //  年龄筛选
    @BindView(R.id.layout_area)
    lateinit var mLayoutArea: FilterTextView         //  地域筛选
    @BindView(R.id.layout_permiss)
    lateinit var mLayoutPermiss: FilterTextView      //  权限筛选
    @BindView(R.id.layout_reward)
    lateinit var mLayoutReward: FilterTextView       //  酬金筛选
    @BindView(R.id.layout_sex)
    lateinit var mLayoutSex: FilterTextView          //  性别筛选
    @BindView(R.id.layout_type)
    lateinit var mLayoutType: FilterTextView         //  类型筛选

    /* 框架区域 */
    lateinit var mAreaPopup: AreaPickerPopup         //  地域选择弹窗
    lateinit var mTypePopup: ListPopup               //  类型选择弹窗
    lateinit var mSexPopup: ListPopup               //  性别选择弹窗
    lateinit var mAgePopup: ListPopup               //  年龄选择弹窗
    lateinit var mPermissPopup: ListPopup               //  权限选择弹窗
    lateinit var mRewardPopup: ListPopup               //  酬金选择弹窗


    /* 滤镜变化接口 */
    private var mFilterChangeListener : OnFilterChangeListener? = null

    /* 常量 */
    companion object {
        /**
         * Index 0 of every option list is "不限". getFilterMenu relies on this order when it turns a
         * selected position into a value.
         */
        private val SEX_OPTIONS = arrayListOf("不限", "男", "女")
        /**
         * These getters return the shared list itself rather than a copy, and onFinishInflate
         * passes that same list to ListPopup.
         */
        fun getSexOptions() = SEX_OPTIONS
        private val AGE_OPTIONS = arrayListOf("不限", "1岁以下", "1-3岁", "4-6岁", "7-9岁", "10-12岁", "13-15岁", "16-18岁")
        fun getAgeOptions() = AGE_OPTIONS
        private val PERMISS_OPTIONS = arrayListOf("不限", "黄金VIP专属", "童星认证专属")
        fun getPermissOptions() = PERMISS_OPTIONS
        private val REWARD_OPTIONS = arrayListOf("不限", "有", "无")
        fun getRewardOptions() = REWARD_OPTIONS
    }

    /**
     * This holds the constructor's context so that onFinishInflate can build the popups with it.
     */
    var cxt: Context = cxt
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The views must be bound before the chained setup calls below, because every mLayout*
        // field is lateinit.
        ButterKnife.bind(this)

        mAreaPopup = AreaPickerPopup(cxt)
        // Provinces load on a new thread, so the area popup can be opened before loading has
        // finished.
        Thread(Runnable { mAreaPopup.loadProvinces(false) }).start()
        // Copies AppConstants.getAdTypes() before inserting "不限", so the shared list is left
        // unchanged.
        mTypePopup = ListPopup(cxt,
                ArrayList(AppConstants.getAdTypes()).apply { add(0, "不限") })

        mSexPopup = ListPopup(cxt, getSexOptions())
        mAgePopup = ListPopup(cxt, getAgeOptions())
        mPermissPopup = ListPopup(cxt, getPermissOptions())
        mRewardPopup = ListPopup(cxt, getRewardOptions())
        // Each selection writes the chosen text into its FilterTextView, calls dismiss() on the popup,
        // then reports the rebuilt filter.
        mTypePopup.setListener(object : OnTextSelectListener{
            override fun onItemSelected(text: String, position: Int) {
                mLayoutType.hideText = text
                mTypePopup.dismiss()
                notifyFilterChange()
            }
        })
        mAreaPopup.setSelectListener(object : OnTextSelectListener{
            override fun onItemSelected(text: String, position: Int) {
                mLayoutArea.hideText = text
                mAreaPopup.dismiss()
                notifyFilterChange()
            }
        })
        mSexPopup.setListener(object : OnTextSelectListener{
            override fun onItemSelected(text: String, position: Int) {
                mLayoutSex.hideText = text
                mSexPopup.dismiss()
                notifyFilterChange()
            }
        })
        mAgePopup.setListener(object : OnTextSelectListener{
            override fun onItemSelected(text: String, position: Int) {
                mLayoutAge.hideText = text
                mAgePopup.dismiss()
                notifyFilterChange()
            }
        })
        mPermissPopup.setListener(object : OnTextSelectListener{
            override fun onItemSelected(text: String, position: Int) {
                // Unlike the type, area, sex and age listeners, the permission and reward
                // listeners notify before they dismiss.
                mLayoutPermiss.hideText = text
                notifyFilterChange()
                mPermissPopup.dismiss()
            }
        })
        mRewardPopup.setListener(object : OnTextSelectListener{
            override fun onItemSelected(text: String, position: Int) {
                mLayoutReward.hideText = text
                notifyFilterChange()
                mRewardPopup.dismiss()
            }
        })

        // setHint and setPopup each return the FilterTextView, which lets the calls chain. The
        // layout registers itself as every view's click listener.
        mLayoutType.setHint("类型").setPopup(mTypePopup).setOnLayoutClickListener(this)
        mLayoutArea.setHint("地区").setPopup(mAreaPopup).setOnLayoutClickListener(this)
        mLayoutSex.setHint("性别").setPopup(mSexPopup).setOnLayoutClickListener(this)
        mLayoutAge.setHint("年龄").setPopup(mAgePopup).setOnLayoutClickListener(this)
        mLayoutPermiss.setHint("权限").setPopup(mPermissPopup).setOnLayoutClickListener(this)
        mLayoutReward.setHint("酬金").setPopup(mRewardPopup).setOnLayoutClickListener(this)

        mLayoutType.setHint("类型").setOnLayoutClickListener(this)
    }

    fun notifyFilterChange() {
        // If no listener is set, nothing happens and getFilterMenu is not called.
        mFilterChangeListener?.onFilterChange(getFilterMenu())
    }

    fun getFilterMenu() : FilterMenu {
        // 年龄：选项下标映射为最小、最大年龄
        val (minAge, maxAge) = when(mLayoutAge.valueInt){
            1 -> Pair(0, 1)
            2 -> Pair(1, 3)
            3 -> Pair(4, 6)
            4 -> Pair(7, 9)
            5 -> Pair(10, 12)
            6 -> Pair(13, 15)
            7 -> Pair(16, 18)
            else -> Pair(0, 0)
        }

        // Only area and type are normalised here. Sex, permission and reward pass their raw index,
        // so a value of 0 stands for "不限".
        return FilterMenu(
            if (mLayoutArea.value == "不限") null else mLayoutArea.value,
            mLayoutType.valueInt?.minus(1)?.let{ if(it >= 0) it else null },
            mLayoutSex.valueInt,
            minAge,
            maxAge,
            mLayoutPermiss.valueInt,
            mLayoutReward.valueInt)
    }

    /**
     * Only one listener is kept, so each call replaces the one set before.
     */
    fun setOnFilterChangeListner(listener: OnFilterChangeListener) {
        mFilterChangeListener = listener
    }

    /**
     * 筛选变化接口
     */

    interface OnFilterChangeListener {
        fun onFilterChange(filterMenu: FilterMenu)
    }

    /**
     * Each select listener shown here uses only the text and ignores the position.
     */
    interface OnTextSelectListener {
        fun onItemSelected(text : String, position : Int)
    }

    /**
     * Every field is nullable, but the FilterMenu built by getFilterMenu always has non-null
     * minAge and maxAge.
     */
    data class FilterMenu(
            val addr: String?,
            val type: Int?,
            val sex: Int?,
            val minAge: Int?,
            val maxAge: Int?,
            val permiss: Int?,
            val reward: Int?)


}
