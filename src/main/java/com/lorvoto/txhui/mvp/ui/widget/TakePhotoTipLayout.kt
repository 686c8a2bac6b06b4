/*
 * A photo slot's tip area that switches between an active state and an empty state. It does this
 * by changing its label, the tip image's visibility and the tip background. setParent picks the
 * state, and resetTip forces the empty look with a video-related label. Views are bound in
 * onFinishInflate, so these calls must come after inflation.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.lorvoto.txhui.R

class TakePhotoTipLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {

    @BindView(R.id.tv_pic_tip)
    lateinit var mPicTip: ImageView

    @BindView(R.id.tv_upload_pic)
    lateinit var mTVUpload: TextView

    @BindView(R.id.layout_tip)
    lateinit var mLayoutTip: RelativeLayout

    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this)
    }

    /**
     * True shows the tip image on bg_circle_view; false hides it on ic_pic_empty.
     */
    fun setParent(isParent: Boolean) {
        if (isParent) {
            setText("上传照片")
            showPicTip()
            mLayoutTip.setBackgroundResource(R.drawable.bg_circle_view)
        } else {
            setText("还没有照片噢~")
            hidePicTip()
            mLayoutTip.setBackgroundResource(R.mipmap.ic_pic_empty)
        }
    }

    fun resetTip() {
        mLayoutTip.setBackgroundResource(R.mipmap.ic_pic_empty)
        hidePicTip()
        setText("还没有视频噢~")
    }

    fun setText(text: String) {
        mTVUpload.text = text
    }

    fun hidePicTip() {
        mPicTip.visibility = View.GONE
    }

    fun showPicTip() {
        mPicTip.visibility = View.VISIBLE
    }
}
