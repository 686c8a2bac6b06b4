/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * a request to WeChat to pay an order.
 */
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    /** Data of the app that WeChat hands back with its answer. */
    public String extData;
}
