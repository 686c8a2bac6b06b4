/*
 * Past payment row whose money is shown in yuan.
 */
package com.lorvoto.txhui.bean;

import android.text.TextUtils;

public class PaymentHistory {
    public String createtime;
    public String name;
    public String money;
    public String payid;

    public String getMoney() {
        // Appends the yuan character; null or empty money gives "0元", and "50" gives "50元".
        return TextUtils.isEmpty(money) ? "0元" : money + "元";
    }
}
