/*
 * Binds each ChildStar to a row with a circle-cropped avatar, name, "ID" label, a badge icon and a
 * check mark. The mode passed in picks the badge rule: in certified mode the star icon shows when
 * verify equals the verified status, and in any other mode the VIP icon shows when vip is true.
 * The caller owns selectedPosition and must refresh the list after changing it so rows rebind.
 */
package com.lorvoto.txhui.mvp.ui.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.model.entity.ChildStar
import com.lorvoto.txhui.mvp.ui.fragment.VIPCenterFragment
import com.lorvoto.txhui.utils.AppConstants
import com.lorvoto.txhui.utils.image2.ImageLoader as ImageLoaderUtils

class ChooseChildAdapter(private val context: Context, mode: Int, list: List<ChildStar>) 
    : BaseQuickAdapter<ChildStar, BaseViewHolder>(R.layout.item_choose_child, list) {
    /**
     * Taken from the app component in init; when it is null the avatar is simply not loaded.
     */
    private val imageLoader: ImageLoader?
    var selectedPosition = -1

    /**
     * Replaced in init by the constructor's mode.
     */
    private var mode = VIPCenterFragment.typeVip

    init {
        this.mode = mode
        this.imageLoader = ArmsUtils.obtainAppComponentFromContext(context).imageLoader()
    }

    override fun convert(holder: BaseViewHolder?, o: ChildStar?) {
        bindStar(holder, o)
    }

    protected fun bindStar(holder: BaseViewHolder?, item: ChildStar?) {
        if (imageLoader != null) {
            // A null thumbAvatar is passed as an empty url.
            imageLoader!!.loadImage(context, ImageLoaderUtils.builder()
                    .url(item?.thumbAvatar ?: "")
                    .circleCrop(true)
                    .imageView(holder?.getView<ImageView>(R.id.iv_header))
                    .build())
        }
        holder?.setText(R.id.tv_name, item?.name)
        // A null id renders as "ID null", because Kotlin string concatenation prints null.
        holder?.setText(R.id.tv_id, "ID " + item?.id)
        if (mode == VIPCenterFragment.typeCertified) {
            if (item?.verify != null && item?.verify == AppConstants.verifiedStatus) {
                holder?.setImageResource(R.id.iv_vip, R.mipmap.ic_star_small)
                // In this holder, setGone with true makes the view visible and false sets it GONE.
                holder?.setGone(R.id.iv_vip, true)
            } else {
                holder?.setGone(R.id.iv_vip, false)
            }
        } else {
            if (item?.vip != null && item?.vip == true) {
                holder?.setImageResource(R.id.iv_vip, R.mipmap.ic_vip_small)
                holder?.setGone(R.id.iv_vip, true)
            } else {
                holder?.setGone(R.id.iv_vip, false)
            }
        }

        if (selectedPosition == holder?.layoutPosition) {
            holder?.setGone(R.id.cb_check, true)
        } else {
            holder?.setGone(R.id.cb_check, false)
        }
    }
}
