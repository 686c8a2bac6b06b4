/*
 * Header view with a label and an arrow icon. The arrow rotates with an animation between down and
 * up, and mImageDirection remembers the current direction so only real changes animate. The child
 * views are looked up in onFinishInflate; calls made before that do nothing because of the ?.
 * access.
 */
package com.lorvoto.txhui.mvp.ui.layout

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nineoldandroids.animation.ObjectAnimator
import com.lorvoto.txhui.R

class ControlView(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    var mImageView: ImageView? = null
    var mTextView: TextView? = null
    var mImageDirection = false
    override fun onFinishInflate() {
        super.onFinishInflate()
        mImageView = findViewById(R.id.iv_direction)
        mTextView = findViewById(R.id.tv_text)
    }

    fun getImageView(): ImageView? {
        return mImageView
    }

    fun getTextView(): TextView? {
        return mTextView
    }

    fun setText(text: String) {
        mTextView?.text = text
    }

    fun setImageDirection(isUp: Boolean) {
        // Returns early when the arrow already points the requested way, so repeated calls don't
        // restart the rotation.
        if (isUp && mImageDirection || !isUp && !mImageDirection) {
            return
        }
        if (isUp) {
            // Up turns the arrow 0→180 degrees; down turns it -180→0, so it ends at rest.
            ObjectAnimator.ofFloat(mImageView, "rotation", 0f, 180f).start()
        } else {
            ObjectAnimator.ofFloat(mImageView, "rotation", -180f, 0f).start()
        }
        mImageDirection = isUp
    }

    fun setTextAndDirection(text: String, isUp: Boolean) {
        setText(text)
        setImageDirection(isUp)
    }
}
