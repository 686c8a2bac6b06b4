/*
 * Serializable role requirement of a notice, with both numeric and text forms of age and height.
 */
package com.lorvoto.txhui.bean;

import java.io.Serializable;

public class NoticeRule implements Serializable {
    public String name;
    public String title; // 标题
    public String memo; // 内容

    public int sex; // 性别
    public int age; // 年龄
    public int num; // 徴集人数
    public int height; // 身高

    public int maxage;

    public int minage;

    /**
     * Starts true, so each new rule is expanded until changed.
     */
    public boolean isExpansion = true;// 是否展开

    public String ageStr;
    public String heightStr;
    public String paymoney; // 费用
}
