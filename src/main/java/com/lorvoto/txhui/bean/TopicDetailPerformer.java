package com.lorvoto.txhui.bean;

/**
 * Lighter role record than Performers; paycheck is a string.
 */
public class TopicDetailPerformer {
    public String performerid; // 角色ID
    public String name; // 角色名
    public int sex; // 性别
    public int age; // 年龄
    public String memo; // 简介
    public String paycheck; // 费用
}
