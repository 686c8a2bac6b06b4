package com.lorvoto.txhui.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lorvoto.txhui.Screens;
import com.quanenix.social.PayListener;
import com.quanenix.social.pay.WechatPay;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 52 (main version): WeChat's pay callback, the screen the manifest declares for WeChat's answer. Without WeChat
 * (the stand-in hands no answer) it closes at once and tells nobody of a payment; WeChat's answer, when one comes,
 * reaches the payment's listener as paid, left or not paid, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<String> told = new ArrayList<>();

    @After
    public void forgetListener() {
        WechatPay.setPayListener(null);
    }

    @Test
    public void weChatsAnswerReachesThePaymentsListener() {
        WechatPay.setPayListener(new PayListener() {
            @Override
            public void onPaySuccess() {
                told.add("paid");
            }

            @Override
            public void onPayFailure(String message) {
                told.add("not paid");
            }

            @Override
            public void onPayCancel() {
                told.add("left");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, WXPayEntryActivity.class));
        assertTrue(app.getPackageManager().queryIntentActivities(intent, 0).size() == 1);

        WXPayEntryActivity screen = (WXPayEntryActivity) Screens.start(intent);
        assertTrue(screen.isFinishing());
        assertTrue(told.isEmpty());

        for (int code : new int[] {BaseResp.ErrCode.ERR_OK, BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_COMM}) {
            PayResp answer = new PayResp();
            answer.errCode = code;
            screen.onResp(answer);
        }
        assertEquals(Arrays.asList("paid", "left", "not paid"), told);
    }
}
