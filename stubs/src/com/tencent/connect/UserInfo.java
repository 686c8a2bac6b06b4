/*
 * Plain stand-in for the QQ open SDK (com.tencent.connect, not served by any registry here): asks
 * QQ for the signed-in user's profile; QQ is never reachable in this build, so the listener hears
 * at once that it is not available.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(Tencent.ERROR_NOT_AVAILABLE, "QQ用户信息不可用", "QQ is not available"));
    }
}
