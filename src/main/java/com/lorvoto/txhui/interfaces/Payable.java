package com.lorvoto.txhui.interfaces;

import java.io.Serializable;

/**
 * Something that can be paid for: what is paid (id and type), how much, and the remark shown.
 */
public interface Payable extends Serializable {

    String getPayId();

    String getPayMoney();

    int getPayType();

    String getPayRemark();
}
