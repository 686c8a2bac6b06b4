/*
 * Plain stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry here): hears
 * how a QQ sign-in, user-info or share call ended.
 */
package com.tencent.tauth;

public interface IUiListener {
    /** Success, with QQ's answer (a JSONObject). */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
