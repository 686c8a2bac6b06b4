package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.Pay;
import com.lorvoto.txhui.bean.PaymentHistory;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * Payments (module paymentHistory): the user's payment history, and the order of a payment.
 */
public class PaymentHistoryRequest extends BaseBiz {

    public void getHistory(int page) {
        post("paymentHistory", "getHistory", PaymentHistory[].class, "page", page);
    }

    /** The order to pay what payId names (of payType) by the way given (0 Alipay, 1 WeChat). */
    public void submitPay(String payId, int way, int payType) {
        post("paymentHistory", "submitPay", Pay.class, "payid", payId, "way", way, "paytype", payType);
    }
}
