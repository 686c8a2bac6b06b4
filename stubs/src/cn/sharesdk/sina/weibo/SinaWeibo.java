/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * the Sina Weibo platform.
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }
}
