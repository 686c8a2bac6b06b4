/*
 * Message entry for a multi-item list whose adapter item type comes from its extra. For advert
 * messages, the advert's own type is mapped to one of four advert item constants. Every other
 * message uses the extra's type directly.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lorvoto.txhui.mvp.ui.activity.MessageListActivity
import com.lorvoto.txhui.utils.AppConstants

/**
 * 消息
 */
data class Notice(var id:Int,var status:Int?,var title:String?,var content:String?,var type:Int,var created_at:String,var extra: NoticeExtra) : MultiItemEntity{
    // Advert notices get their item type from the advert's type
    override fun getItemType(): Int {
        if (extra.type==MessageListActivity.TYPE_ADVERT) {
            // The ?. chain gives null when data or ad is null, and null matches none of the advert
            // checks below.
            val ty = extra.data?.ad?.type
            if (ty==AppConstants.adTypeActivity) {
                return MessageListActivity.ITEM_TYPE_AD_ACTIVITY
            }else if (ty== AppConstants.adTypeUrl){
                return MessageListActivity.ITEM_TYPE_AD_URL
            }else if (ty== AppConstants.adTypeContest){
                return MessageListActivity.ITEM_TYPE_AD_CONTEST
            }else if (ty== AppConstants.adTypeCircular){
                return MessageListActivity.ITEM_TYPE_AD_CIRCULAR
            }
        }
        // Reached for non-advert notices, and for adverts whose ad is missing or whose type
        // matches none of the four constants.
        return extra.type
    }
}
