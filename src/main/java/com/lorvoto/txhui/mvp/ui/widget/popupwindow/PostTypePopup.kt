/*
 * Offers a fixed menu of six post types as a three-column grid in a full-screen popup built from
 * the same layout as PostPopup. The constructor creates the items, hands them to a PostAdapter and
 * makes the close icon dismiss the popup. setItemClickListener passes a caller's listener straight
 * to that adapter, so the callback receives the tapped item and its position but not the popup.
 */
package com.lorvoto.txhui.mvp.ui.widget.popupwindow

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import com.jess.arms.base.DefaultAdapter
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.adapter.PostAdapter
import razerdp.basepopup.BasePopupWindow

class PostTypePopup : BasePopupWindow {
    val contentRecycler: RecyclerView
    val closeButton: ImageView
    private val adapter: PostAdapter

    constructor(context: Context) : super(context) {
        setPopupWindowFullScreen(true)
        contentRecycler = popupWindowView.findViewById(R.id.rcv_post_content)
        closeButton = popupWindowView.findViewById(R.id.iv_close)
        // Six entries, each an icon and a label, in this order. Four labels come from string
        // resources and two are literal text. In the three-column grid they form two rows of
        // three.
        val arr = arrayOf(PostAdapter.PostItem(R.mipmap.home_add_ic_announcement, context.getString(R.string.notice)), PostAdapter.PostItem(R.mipmap.home_add_icon_activity, context.getString(R.string.activity)), PostAdapter.PostItem(R.mipmap.home_add_icon_moka, context.getString(R.string.model_card)), PostAdapter.PostItem(R.mipmap.home_add_icon_find, "童星经历"),
                PostAdapter.PostItem(R.mipmap.home_add_icon_pic, "照片"), PostAdapter.PostItem(R.mipmap.home_add_icon_video, context.getString(R.string.video)))
        this.adapter = PostAdapter(arr.asList())
        contentRecycler.run {
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@PostTypePopup.adapter
        }
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Must be called for taps to be reported. The listener goes to the adapter unchanged, so a
     * caller that wants to close the popup after a tap has to keep its own reference to the popup
     * and call dismiss().
     */
    fun setItemClickListener(listener: DefaultAdapter.OnRecyclerViewItemClickListener<PostAdapter.PostItem>) {
        adapter.setOnItemClickListener(listener)
    }

    override fun onCreatePopupView(): View {
        return createPopupById(R.layout.popup_post)
    }

    override fun getClickToDismissView(): View {
        return popupWindowView
    }

    override fun initAnimaView(): View {
        return findViewById(R.id.popup_content)
    }

    /**
     * Returning null leaves the show effect to the Animator from initShowAnimator().
     */
    override fun initShowAnimation(): Animation? {
        return null
    }

    override fun initShowAnimator(): Animator {
        val animatorSet = AnimatorSet()
        // Slides up from 250 to 0 over 600 ms. initExitAnimator() runs the same distance and duration in
        // reverse.
        val translationAnimator = ObjectAnimator.ofFloat(mAnimaView, "translationY", 250f, 0f).setDuration(600)
        ObjectAnimator.ofFloat(mAnimaView, "alpha", 0.4f, 1f).setDuration(375)
        animatorSet.play(translationAnimator)
        return animatorSet
    }

    override fun initExitAnimator(): Animator {
        val animatorSet = AnimatorSet()
        animatorSet.play(ObjectAnimator.ofFloat(mAnimaView, "translationY", 0f, 250f).setDuration(600))
        return animatorSet
    }

}
