/*
 * Plain stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry here):
 * a signed-in user's token and the cookie that carries it to the shop pages.
 */
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken;
    private String cookieKey;
    private String cookieValue;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
