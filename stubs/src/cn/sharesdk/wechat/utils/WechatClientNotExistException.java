/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * the error for a missing WeChat app on the phone.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat is not installed");
    }
}
