/*
 * One message with topic and content, linked to another object by objecttype and objectid.
 */
package com.lorvoto.txhui.bean;

public class MessageDetail {
    public String messageid;
    public String topic;
    public String content;
    public String createtime;
    public String userid;
    public int objecttype;
    public String objectid;
}
