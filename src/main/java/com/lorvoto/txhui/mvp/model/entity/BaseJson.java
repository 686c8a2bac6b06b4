package com.lorvoto.txhui.mvp.model.entity;

import com.lorvoto.txhui.mvp.model.api.StatusCodes;

/**
 * Envelope of every API answer: {"code": 0, "msg": "...", "data": {...}}. A code other than
 * StatusCodes.CODE_SUCCESS is a failure whose reason is in msg; data may then be null.
 */
public class BaseJson<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return StatusCodes.CODE_SUCCESS.equals(code);
    }

    /** The token is missing or has expired: the user must log in again. */
    public boolean isNotLogin() {
        return StatusCodes.CODE_1005.equals(code);
    }

    /** The phone number has no account yet. */
    public boolean isNotRegister() {
        return StatusCodes.CODE_1004.equals(code);
    }
}
