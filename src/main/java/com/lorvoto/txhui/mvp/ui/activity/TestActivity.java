/*
 * Plain AppCompatActivity that shows the activity_my_sign_circular_detail layout and runs
 * ButterKnife binding on itself.
 */
package com.lorvoto.txhui.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lorvoto.txhui.R;

public class TestActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_sign_circular_detail);
    // The bind call must come after setContentView, because it looks up views in the layout just
    // set.
    ButterKnife.bind(this);
  }
}
