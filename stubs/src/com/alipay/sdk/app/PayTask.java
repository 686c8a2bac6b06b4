/*
 * Plain stand-in for the Alipay SDK (com.alipay.sdk, not served by any registry here): the task
 * that pays an order string. Alipay is never reachable in this build, so no order is ever paid:
 * pay answers, in the SDK's result format, that the order was not paid (resultStatus 4000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Pays the signed order string; answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝不可用，订单未支付};result={}";
    }
}
