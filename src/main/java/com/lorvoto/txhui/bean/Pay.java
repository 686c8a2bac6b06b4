package com.lorvoto.txhui.bean;

/**
 * An order the server made for a payment: its number, the address it is told of the result at, and the sum.
 */
public class Pay {
    public String payid;
    public String backurl;
    public String money;
}
