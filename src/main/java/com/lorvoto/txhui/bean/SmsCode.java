/*
 * Holder for a single SMS verification code string.
 */
package com.lorvoto.txhui.bean;

public class SmsCode {
    public String smscode;
}
