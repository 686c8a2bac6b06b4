/*
 * Four numbered counter and content pairs, num0 with content0 through num3 with content3.
 */
package com.lorvoto.txhui.bean;

public class Message {
    public int num0;
    public int num1;
    public int num2;
    public int num3;

    public String content0;
    public String content1;
    public String content2;
    public String content3;
}
