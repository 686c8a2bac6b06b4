/*
 * Hosts the feedback screen in the MVP framework. setupActivityComponent builds a Dagger component
 * from the app component and a module made from this view, then injects the presenter that the
 * activity is typed on. Messages are sent to a snackbar, and launch requests are passed to
 * ArmsUtils.
 */
package com.lorvoto.txhui.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import com.jess.arms.base.BaseActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.Preconditions.checkNotNull
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerFeedBackComponent
import com.lorvoto.txhui.di.module.FeedBackPresenter2
import com.lorvoto.txhui.mvp.contract.FeedBackContract
import com.lorvoto.txhui.mvp.presenter.FeedBackPresenter

/**
 *
 *description 意见反馈
 *
 */
class FeedBackActivity : BaseActivity<FeedBackPresenter>(), FeedBackContract.View {


    /**
     * The module is given this activity as its view, and inject fills the presenter field of the
     * base class.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerFeedBackComponent
                .builder()
                .appComponent(appComponent)
                .feedBackModule(FeedBackPresenter2(this))
                .build()
                .inject(this)
    }

    /**
     * Returns the layout resource id instead of inflating the view here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_feed_back
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    /**
     * checkNotNull throws before anything is shown if a null message reaches this method.
     */
    override fun showMessage(message: String) {
        checkNotNull(message)
        ArmsUtils.snackbarText(message)
    }

    override fun launchActivity(intent: Intent) {
        checkNotNull(intent)
        ArmsUtils.startActivity(intent)
    }

    /**
     * Lets the presenter close the screen through the view contract.
     */
    override fun killMyself() {
        finish()
    }
}
