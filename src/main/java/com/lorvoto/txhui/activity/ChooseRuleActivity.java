/*
 * Offers register, log in or skip. Register and log in open their screens on top and keep this
 * one, so back returns here. Skip opens the main screen and finishes this one.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;

/**
 * 选择注册登录界面
 */
public class ChooseRuleActivity extends BaseAnalyticActivity implements View.OnClickListener {
    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_choose_rule);
    }

    @Override
    public final void initViews() {
        findViewById(R.id.choose_rule_register).setOnClickListener(this);
        findViewById(R.id.choose_rule_login).setOnClickListener(this);
        findViewById(R.id.choose_rule_skip).setOnClickListener(this);
    }

    @Override
    public final void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choose_rule_register: {
                openActivity(RegisterActivity.class);
                break;
            }
            case R.id.choose_rule_login: {
                openActivity(LoginActivity.class);
                break;
            }
            case R.id.choose_rule_skip: {
                openActivity(MainActivity.class);
                // Finishing removes this screen from the back stack, so back from the main screen
                // does not return to it.
                finish();
                break;
            }
        }
    }
}
