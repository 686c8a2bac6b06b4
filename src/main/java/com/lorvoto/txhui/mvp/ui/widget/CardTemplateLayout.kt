/*
 * Makes two checkboxes with matching NumberCircleView badges behave as a single choice between
 * templates 1 and 2. After inflation it binds the views, selects template 1 and draws the badges
 * to match, without telling the listener. Only taps the user makes count: a tap on the other box
 * checks it, unchecks the first, redraws both badges and reports 1 or 2 to the listener. A tap on
 * the box that is already checked leaves the selection as it was.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.lorvoto.txhui.R

class CardTemplateLayout(cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    @BindView(R.id.cb_card_one)
    lateinit var mCBOne: CheckBox

    @BindView(R.id.cb_card_two)
    lateinit var mCBTwo: CheckBox
    private var listener: OnSelectListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Must run before the lateinit fields below are read, including mNVOne and mNVTwo, which
        // are declared further down.
        ButterKnife.bind(this)

        /**默认模板1选中*/
        mCBOne.isChecked = true
        mCBTwo.isChecked = false
        mNVOne.update(1, true)
        mNVTwo.update(2, false)
        // The isPressed check ignores changes made in code, such as the other listener unchecking
        // this box, so the two listeners never trigger each other in a loop.
        mCBOne.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (!isChecked) {
                    // Tapping the selected box keeps it selected.
                    buttonView.isChecked = true
                    return@setOnCheckedChangeListener
                }
                mCBTwo.isChecked = false
                mNVTwo.update(2, false)
                mNVOne.update(1, true)

                listener?.onSelect(1)
            }
        }
        mCBTwo.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (!isChecked) {
                    buttonView.isChecked = true
                    return@setOnCheckedChangeListener
                }
                // This fires mCBOne's listener, but that box is not pressed, so it returns without
                // doing anything.
                mCBOne.isChecked = false
                mNVTwo.update(2, true)
                mNVOne.update(1, false)

                listener?.onSelect(2)
            }
        }
    }

    @BindView(R.id.nv_one)
    lateinit var mNVOne: NumberCircleView
    @BindView(R.id.nv_two)
    lateinit var mNVTwo: NumberCircleView

    fun setOnSelectListener(listener: OnSelectListener) {
        this.listener = listener
    }

    companion object {
        /**
         * These match the positions passed to onSelect, although the listeners above pass the
         * literals 1 and 2.
         */
        val firstNum = 1
        val secondNum = 2
    }

    /**
     * Called only when a tap moves the selection, with position 1 or 2.
     */
    interface OnSelectListener {
        fun onSelect(position: Int)
    }
}
