/*
 * Holds a filter popup with three radio groups (money, permission, time) whose selections are
 * turned into integer codes in a FilterCondition. On show, the last confirmed condition is written
 * back into the groups; on sure, the groups are read by collectFilter, stored, and passed to the
 * listener, while cancel only dismisses. The stored filter is the state shared by onClick and
 * showPopupWindow, so a confirmed choice survives later cancels and reopenings. The views are
 * found in init before the buttons get this class as their click listener.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.RadioGroup
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.lorvoto.txhui.R
import razerdp.basepopup.BasePopupWindow

class FilterPopup(cxt: Context) : BasePopupWindow(cxt), View.OnClickListener {

    /**
     * A null view matches no branch, so nothing happens.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                dismiss()
            }
            // Only confirming stores the filter. Cancel keeps the last confirmed one, which showPopupWindow()
            // checks again.
            R.id.btn_sure -> {
                dismiss()
                // The groups are read after dismiss(), so their checked state must still be intact at
                // that point.
                collectFilter().let {
                    filter = it
                    filterListener?.onFilter(it)
                }
            }
        }
    }

    /**
     * Assigned in init, so these are set before any click or show can reach them.
     */
    lateinit var moneyGroup: RadioGroup
    lateinit var permissionGroup: RadioGroup
    lateinit var timeGroup: RadioGroup
    lateinit var cancelButton: QMUIRoundButton
    lateinit var sureButton: QMUIRoundButton
    /**
     * Stays null until the first confirm, so the first show leaves every group at its layout
     * default.
     */
    private var filter: FilterCondition? = null
    private var filterListener: FilterListener? = null

    /**
     * Codes: money 0/1/2, permission 0/1, time 0/3/7/30. collectFilter and showPopupWindow() must use the same
     * mapping.
     */
    class FilterCondition(val money: Int, val permission: Int, val time: Int) {

        /**
         * Equality compares only the three codes, matching hashCode, so two conditions built from
         * the same selections are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FilterCondition) return false

            if (money != other.money) return false
            if (permission != other.permission) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: money 1, permission 0, time 7 gives 31, then 31*31+7 = 968.
            var result = money
            result = 31 * result + permission
            result = 31 * result + time
            return result
        }

        override fun toString(): String {
            return "ActivityFilter(money=$money, permission=$permission, time=$time)"
        }

    }

    interface FilterListener {
        fun onFilter(condition: FilterCondition)
    }

    init {
        moneyGroup = findViewById(R.id.rg_money) as RadioGroup
        permissionGroup = findViewById(R.id.rg_permission) as RadioGroup
        timeGroup = findViewById(R.id.rg_time) as RadioGroup
        cancelButton = findViewById(R.id.btn_cancel) as QMUIRoundButton
        sureButton = findViewById(R.id.btn_sure) as QMUIRoundButton

        cancelButton.setOnClickListener(this)
        sureButton.setOnClickListener(this)
    }

    override fun initShowAnimation(): Animation? {
        return getTranslateVerticalAnimation(500, 0, 300)
    }

    override fun getClickToDismissView(): View = popupWindowView

    override fun onCreatePopupView(): View = createPopupById(R.layout.popup_filter_activity)

    /**
     * Nullable because popup_content may be absent from the popup view.
     */
    override fun initAnimaView(): View? = popupWindowView.findViewById(R.id.popup_content)

    /**
     * A code with no matching branch leaves that group as it was. The checks are made before
     * super.showPopupWindow().
     */
    override fun showPopupWindow() {
        filter?.apply {
            when (money) {
                0 -> moneyGroup.check(R.id.rb_money_all)
                1 -> moneyGroup.check(R.id.rb_money_free)
                2 -> moneyGroup.check(R.id.rb_money_charge)
            }
            when (permission) {
                0 -> permissionGroup.check(R.id.rb_permission_all)
                1 -> permissionGroup.check(R.id.rb_permission_vip)
            }
            when (time) {
                0 -> timeGroup.check(R.id.rb_time_all)
                3 -> timeGroup.check(R.id.rb_time_three)
                7 -> timeGroup.check(R.id.rb_time_week)
                30 -> timeGroup.check(R.id.rb_time_month)
            }
        }
        super.showPopupWindow()
    }

    /**
     * 从checkBox中取出过滤条件
     * @return FilterCondition
     */
    fun collectFilter(): FilterCondition {
        // The else branch also covers no checked button (id -1), so an empty group reads as code
        // 0, the same as its "all" option; rb_time_week, for instance, gives time 7.
        val money = when (moneyGroup.checkedRadioButtonId) {
            R.id.rb_money_all -> 0
            R.id.rb_money_free -> 1
            R.id.rb_money_charge -> 2
            else -> 0
        }
        val permission = when (permissionGroup.checkedRadioButtonId) {
            R.id.rb_permission_all -> 0
            R.id.rb_permission_vip -> 1
            else -> 0
        }
        val time = when (timeGroup.checkedRadioButtonId) {
            R.id.rb_time_all -> 0
            R.id.rb_time_three -> 3
            R.id.rb_time_week -> 7
            R.id.rb_time_month -> 30
            else -> 0
        }
        return FilterCondition(money, permission, time)
    }

    /**
     * Only one listener is kept, and it is notified only on sure.
     */
    fun setFilterListener(listener: FilterListener) {
        this.filterListener = listener
    }

    /**
     * 显示权限过滤的时候直接选中vip
     */
    fun selectVipPermission(vip:Boolean){
        // The choice is not stored in filter, so if a condition has been confirmed, the next
        // showPopupWindow writes its permission code back over this.
        when(vip){
            true -> {
                permissionGroup.check(R.id.rb_permission_vip)
            }
            false -> {}
        }
    }

}
