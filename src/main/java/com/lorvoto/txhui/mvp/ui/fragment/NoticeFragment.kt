/*
 * Shows a notice list in a RecyclerView. setupFragmentComponent builds a Dagger component whose
 * NoticePresenter2 module takes this fragment as its view, and then injects the fragment. initData
 * fills the list from a fixed in-code list of strings, so the presenter takes no part in what is
 * shown. showMessage and launchActivity check their argument for null and pass it to ArmsUtils.
 */
package com.lorvoto.txhui.mvp.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView

import com.jess.arms.di.component.AppComponent
import com.lorvoto.txhui.app.BaseFragment
import com.lorvoto.txhui.R
import com.lorvoto.txhui.di.component.DaggerNoticeDaggerComponent
import com.lorvoto.txhui.di.module.NoticePresenter2
import com.lorvoto.txhui.mvp.contract.NoticeContract
import com.lorvoto.txhui.mvp.presenter.NoticePresenter
import com.lorvoto.txhui.mvp.ui.adapter.FindNoticeAdapter

class NoticeFragment : BaseFragment<NoticePresenter?>(), NoticeContract.View2 {
  companion object {
  }

  @BindView(R.id.recyclerView)
  lateinit var mRecyclerView: RecyclerView

  override fun setupFragmentComponent(appComponent: AppComponent) {
    DaggerNoticeDaggerComponent//如找不到该类,请编译下项目
        .builder()
        .appComponent(appComponent)
        .noticePresenter2(NoticePresenter2(this))
        .build()
        .inject(this)
  }

  override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_notice, container, false)
  }

  override fun initData(bundle: Bundle?) {
    mRecyclerView!!.layoutManager = LinearLayoutManager(activity!!)
    // These rows are built in code each time the view is set up, with no presenter call.
    val list = arrayListOf("数据1", "数据1","数据1","数据1","数据1","数据1","数据1","数据1","数据1","数据1","数据1","数据1","数据1")
    mRecyclerView!!.adapter = FindNoticeAdapter(activity!!, list)
  }

  override fun showLoading() {}
  override fun hideLoading() {}
  override fun showMessage(message: String) {
    // checkNotNull throws on a null message before any snackbar is shown.
    com.jess.arms.utils.Preconditions.checkNotNull(message)
    com.jess.arms.utils.ArmsUtils.snackbarText(message)
  }

  override fun launchActivity(intent: Intent) {
    // A null intent is rejected here before ArmsUtils starts the activity.
    com.jess.arms.utils.Preconditions.checkNotNull(intent)
    com.jess.arms.utils.ArmsUtils.startActivity(intent)
  }

  override fun killMyself() {}
}
