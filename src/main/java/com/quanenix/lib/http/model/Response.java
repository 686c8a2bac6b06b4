package com.quanenix.lib.http.model;

import android.text.TextUtils;

/**
 * An answer: the status code (HTTP's 200 for a success, as the server's envelope and the HTTP
 * layer both use it), the server's message, the data mapped to the class the request asked for
 * and the answer's raw text. A new Response counts as a success until a status says otherwise.
 */
public class Response {
    public static final int SUCCESS = 200;

    public int statusCode = SUCCESS;
    public String message;
    public Object data;
    public String body;

    public Response() {
    }

    public boolean isSuccess() {
        return statusCode == SUCCESS;
    }

    public boolean isFailed() {
        return !isSuccess();
    }

    public boolean isFailure() {
        return isFailed();
    }

    public boolean hasError() {
        return isFailed();
    }

    public boolean isError() {
        return isFailed();
    }

    /** True when the answer carries a message to show, whether it succeeded or not. */
    public boolean hasMessage() {
        return !TextUtils.isEmpty(message);
    }
}
