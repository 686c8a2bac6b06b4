/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * the QQ platform.
 */
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
