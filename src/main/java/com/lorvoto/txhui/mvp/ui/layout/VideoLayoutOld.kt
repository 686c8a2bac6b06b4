/*
 * Extends the JZVideoPlayerStandard player with a share button, an integer type flag and a click
 * listener. Each override calls super first and then adjusts view visibility from mType compared
 * with sType, and from whether n equals 2. x removes any earlier view with jz_fullscreen_id from
 * android.R.id.content and adds a new VideoLayout that fills it. Share clicks, back clicks and
 * calls to i are passed on to the listener set through setOnVideoClickListener.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import cn.jzvd.JZVideoPlayerStandard
import cn.jzvd.f

import com.lorvoto.txhui.R

import timber.log.Timber

class VideoLayoutOld : JZVideoPlayerStandard {

    /**
     * Assigned in c; because it is lateinit, J, a or onClick reading it before c has run would
     * throw.
     */
    lateinit var mBtnShare: ImageView
    private var mListener: OnVideoClickListener? = null
    /**
     * Compared with sType (1); with the default 0, the else branch of a hides the share button.
     */
    var mType = 0

    fun setType(type: Int) {
        mType = type
    }

    override fun c(context: Context?) {
        super.c(context)
        mBtnShare = this.findViewById<ImageView>(R.id.iv_share)
        // Registers this view as the share button's handler, so its taps reach onClick below.
        mBtnShare.setOnClickListener(this)
    }

    override fun x() {
        Log.i("JiaoZiVideoPlayer", "startWindowFullscreen  [" + this.hashCode() + "] ")
        JZVideoPlayerStandard.b(context)
        cn.jzvd.e.a(context, JZVideoPlayerStandard.c)
        val contentView = cn.jzvd.e.b(context).findViewById<ViewGroup>(android.R.id.content)
        // Removing the earlier view first means repeated calls leave only one view with this id in
        // the content view.
        val old = contentView.findViewById<View>(R.id.jz_fullscreen_id)
        if (old != null) {
            contentView.removeView(old)
        }
        v.removeView(cn.jzvd.b.a)
        // Any exception while building or configuring the new player is printed and swallowed, and
        // the content view keeps whatever state it had reached.
        try {
            val jzVideoPlayer = VideoLayout(context, null)
            jzVideoPlayer.id = R.id.jz_fullscreen_id
            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            contentView.addView(jzVideoPlayer, lp)
            // Hides both the navigation and status bars; the sticky immersive flag hides them
            // again after the user swipes them into view.
            val flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            jzVideoPlayer.systemUiVisibility = flag
            Timber.c("视频标题：" + o[0])
            jzVideoPlayer.a(A, B, 2, *o)
            jzVideoPlayer.setState(m)
            jzVideoPlayer.p()
            f.b(jzVideoPlayer)
            f()
            jzVideoPlayer.r.setSecondaryProgress(r.secondaryProgress)
            jzVideoPlayer.u()
            h = System.currentTimeMillis()//保存当前到全屏的时间
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * The attribute set may be null, as in the VideoLayout(context, null) call in x.
     */
    constructor(cxt: Context, set: AttributeSet?) : super(cxt, set)

    override fun getLayoutId(): Int {
        return R.layout.layout_video
    }

    /**
     * w and V are only made visible, never hidden, here; when mType differs from sType they keep
     * whatever super.Q left.
     */
    override fun Q() {
        super.Q()
        if (mType == sType) {
            w.visibility = View.VISIBLE
            V.visibility = View.VISIBLE
        }
    }

    override fun J() {
        super.J()
        if (n == 2) {
            mBtnShare.visibility = View.GONE
        }
    }

    /**
     * Example: with n = 0 and mType = 0, the share button is first set visible and then gone, ab
     * becomes invisible and the icon becomes ic_open_fullscreen.
     */
    override fun a(s: String?, i: Int, vararg objs: Any?) {
        super.a(s, i, *objs)
        if (n == 2) {
            ab.visibility = View.VISIBLE
            mBtnShare.visibility = View.GONE
            this.s.setImageResource(R.mipmap.ic_close_fullscreen)
            af.visibility = View.GONE
        } else {
            mBtnShare.visibility = View.VISIBLE
            ab.visibility = View.INVISIBLE
            this.s.setImageResource(R.mipmap.ic_open_fullscreen)
            if (mType == sType)
                V.visibility = View.VISIBLE
            else
                mBtnShare.visibility = View.GONE
        }
    }

    override fun i() {
        super.i()
        // The safe call means nothing happens when no listener has been set.
        mListener?.onReset()
    }

    companion object {

        val sType = 1

    }

    override fun onClick(v: View?) {
        // Super handles the click first; ids other than share and back only reach super.
        super.onClick(v)
        when (v?.id) {
            R.id.iv_share -> mListener?.onShareClick()
            R.id.back -> mListener?.onBackClick()
        }
    }

    fun setOnVideoClickListener(listener: OnVideoClickListener) {
        mListener = listener
    }

    interface OnVideoClickListener {
        fun onShareClick()
        fun onBackClick()
        fun onReset()
    }

}
