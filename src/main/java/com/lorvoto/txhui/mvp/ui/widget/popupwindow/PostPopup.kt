/*
 * Shows a caller-supplied list of post items as a three-column grid in a full-screen popup and
 * reports taps on them. The constructor builds the grid and connects the adapter's item clicks to
 * an optional PostClickListener. setListener installs that listener, which then receives the
 * popup, the position and the item. The close icon dismisses the popup, and the show and exit
 * animators slide the content view up and back down.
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

class PostPopup : BasePopupWindow {
    val contentRecycler: RecyclerView
    val closeButton: ImageView
    private val adapter: PostAdapter
    var listener: PostClickListener? = null
        private set

    constructor(context: Context, list: List<PostAdapter.PostItem>) : super(context) {
        setPopupWindowFullScreen(true)
        // popupWindowView is already in place here, because the base constructor builds it from
        // onCreatePopupView(). That is why these lookups can run inside this constructor.
        contentRecycler = popupWindowView.findViewById(R.id.rcv_post_content)
        closeButton = popupWindowView.findViewById(R.id.iv_close)
        this.adapter = PostAdapter(list)
        contentRecycler.run {
            // Three columns, so seven items, for example, fill two full rows and one cell of a
            // third.
            layoutManager = GridLayoutManager(context, 3)
            adapter = this@PostPopup.adapter
        }
        closeButton.setOnClickListener {
            dismiss()
        }

        adapter.setOnItemClickListener(object : DefaultAdapter.OnRecyclerViewItemClickListener<PostAdapter.PostItem> {
            override fun onItemClick(view: View?, viewType: Int, data: PostAdapter.PostItem, position: Int) {
                // Passes this popup along with the tap so the listener can dismiss it. While no
                // listener is set, the tap does nothing.
                listener?.onItemClick(this@PostPopup, position, data)
            }
        })
    }

    /**
     * Returns the popup so it can be chained before showing. The property's own setter is private,
     * so this is the only way to set the listener.
     */
    fun setListener(listener: PostClickListener): PostPopup {
        this.listener = listener
        return this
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

    interface PostClickListener {
        fun onItemClick(popup: PostPopup,position: Int, item: PostAdapter.PostItem)
    }
}
