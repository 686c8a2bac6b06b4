/*
 * Membership offer that can be paid for: its pay id is memberid, its amount is money, its remark
 * is name, and its pay type is 0.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.Payable;

public class Member implements Payable {
    public String memberid;
    public String name;
    public String money;
    public String content;
    public long createtime;
    public int state;

    @Override
    public String getPayId() {
        return memberid;
    }

    @Override
    public String getPayMoney() {
        return money;
    }

    @Override
    public int getPayType() {
        return 0;
    }

    @Override
    public String getPayRemark() {
        return name;
    }
}
