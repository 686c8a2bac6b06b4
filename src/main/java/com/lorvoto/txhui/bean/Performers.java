/*
 * Serializable role of an announcement, keeping the numeric age and height next to the text maxage
 * and minage, with the count wanted and the count already enrolled.
 */
package com.lorvoto.txhui.bean;

import java.io.Serializable;

public class Performers implements Serializable {

    public String performerid; // 角色ID
    public String announceid; // 公告ID
    public String name;
    public int sex; // 性别
    public int age; // 年龄
    public String maxage;

    public String minage;

    public int num; // 徴集人数
    public int enrollnum; // 已报名人数
    public int height; // 身高

    public String memo; // 介绍
    public String paycheck;
    public long createtime;
}
