/*
 * Binds each CircularRole row to a one-line summary in tv_info and marks as selected the row whose
 * layout position equals selectedPosition. A caller must set selectedPosition and refresh the list
 * for the highlight to move.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.CircularRole
import com.lorvoto.txhui.utils.AppConstants

/**
 * 选择角色列表的适配器
 */
class SignCircularChooseRoleAdapter(list: List<CircularRole>) :
        BaseQuickAdapter<CircularRole, BaseViewHolder>(R.layout.item_sign_circular_choose_role, list) {

    /**
     * Holds -1 until a caller assigns a row, and is compared with each holder's layout position on
     * bind.
     */
    var selectedPosition = -1

    override fun convert(holder: BaseViewHolder?, item: CircularRole) {
        bindRole(holder, item)
    }

    protected fun bindRole(holder: BaseViewHolder?, item: CircularRole) {
        val infoView = holder?.getView<TextView>(R.id.tv_info)

        val gender = when (item.gender) {
            AppConstants.sexBoy -> "男"
            AppConstants.sexGirl -> "女"
            AppConstants.sexNotLimit -> "不限性别"
            else -> ""
        }
        if (holder != null) {
            // Example: the first row with a boy, a min_age of 3 and a min_height of 100 gives 角色1
            // 男 3岁 100cm. An unknown gender leaves an empty gap between the words.
            val info = "角色${holder.layoutPosition + 1} $gender ${item.min_age}岁 ${item
                    .min_height}cm"

            holder.setText(R.id.tv_info, info)
        }

        // Both branches set the flag, so a recycled view does not keep an old highlight.
        if (holder != null && selectedPosition == holder.layoutPosition) {
            infoView?.isSelected = true
        } else {
            infoView?.isSelected = false
        }
    }

}
