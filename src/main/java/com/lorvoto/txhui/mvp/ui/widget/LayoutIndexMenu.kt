/*
 * A menu row of six TextViews bound through ButterKnife, where each tap starts an activity. The
 * more, content, contest and choose entries all call ClassifyActivity.start. The notice and
 * activity entries call ArmsUtils.startActivity with the SearchCircularActivity and
 * ActivityIndexActivity classes.
 */
package com.lorvoto.txhui.mvp.ui.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jess.arms.utils.ArmsUtils
import com.lorvoto.txhui.R
import com.lorvoto.txhui.mvp.ui.activity.ActivityIndexActivity
import com.lorvoto.txhui.mvp.ui.activity.ClassifyActivity
import com.lorvoto.txhui.mvp.ui.activity.SearchCircularActivity

/**
 * cxt is kept as a property because ClassifyActivity.start takes it on every tap.
 */
class LayoutIndexMenu(var cxt: Context, attr: AttributeSet) : LinearLayout(cxt, attr) {
    @BindView(R.id.tv_activity)
    lateinit var mActivity: TextView

    @BindView(R.id.tv_choose)
    lateinit var mChoose: TextView

    @BindView(R.id.tv_content)
    lateinit var mContent: TextView

    @BindView(R.id.tv_notice)
    lateinit var mNotice: TextView

    @BindView(R.id.tv_contest)
    lateinit var mContest: TextView

    @BindView(R.id.tv_more)
    lateinit var mMore: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding here also connects the @OnClick handler below, so no clicks are handled before
        // inflation finishes.
        ButterKnife.bind(this)

    }

    /**
     * Every id in this list has its own branch, so the empty else only covers views not listed
     * here.
     */
    @OnClick(R.id.tv_more, R.id.tv_content, R.id.tv_notice, R.id.tv_contest, R.id.tv_activity, R.id.tv_choose)
    fun onClick(v: View) {
        val i = Intent()
        // Four entries open ClassifyActivity with cxt, while notice and activity pass their class
        // to ArmsUtils.startActivity.
        when (v.id) {

            R.id.tv_more -> ClassifyActivity.start(cxt)

            R.id.tv_content -> ClassifyActivity.start(cxt)

            R.id.tv_notice -> ArmsUtils.startActivity(SearchCircularActivity::class.java)
            R.id.tv_contest -> ClassifyActivity.start(cxt)
            R.id.tv_activity -> ArmsUtils.startActivity(ActivityIndexActivity::class.java)
            R.id.tv_choose -> ClassifyActivity.start(cxt)
            else -> {
            }
        }
    }
}
