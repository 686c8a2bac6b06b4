/*
 * Plain stand-in for the Sina Weibo SDK (com.sina.weibo.sdk, not served by any registry here): the
 * text of a share to Weibo.
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
