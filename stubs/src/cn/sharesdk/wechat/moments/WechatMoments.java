/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * the WeChat Moments platform.
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }
}
