/*
 * Account screen with two entries: the record button opens PaymentRecordActivity and the pay
 * button opens MemberActivity. It loads no data of its own.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.base.BaseAnalyticActivity;

public class MeAccountActivity extends BaseAnalyticActivity implements View.OnClickListener{

    @Override
    public final void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_me_account);
    }

    @Override
    public final void initViews() {
        findViewById(R.id.account_record).setOnClickListener(this);
        findViewById(R.id.account_pay).setOnClickListener(this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public void onClick(View v) {
        // Only the two buttons wired in initViews reach this method; any other view id is ignored.
        switch (v.getId()){
            case R.id.account_record:
                openActivity(PaymentRecordActivity.class);
                break;
            case R.id.account_pay:
                openActivity(MemberActivity.class);
                break;
        }
    }
}
