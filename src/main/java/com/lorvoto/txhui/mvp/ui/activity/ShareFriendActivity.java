/*
 * A share screen that shows the activity_share_friend layout by returning its id from initView to
 * BaseActivity; it injects nothing and loads no data.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.os.Bundle;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.lorvoto.txhui.R;
import com.lorvoto.txhui.mvp.model.entity.EmptyP;

/**
 * 分享页面
 */
public final class ShareFriendActivity extends BaseActivity<EmptyP> {

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_share_friend;
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }
}
