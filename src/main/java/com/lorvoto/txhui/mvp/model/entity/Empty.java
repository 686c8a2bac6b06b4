package com.lorvoto.txhui.mvp.model.entity;

// 用于接口回调为空时的 JSON 接收实体
public class Empty {
}
