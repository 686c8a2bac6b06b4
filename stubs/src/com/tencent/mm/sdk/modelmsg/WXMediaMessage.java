/*
 * Plain stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served by any registry here):
 * what a share shows in WeChat: title, description and the shared object.
 */
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** The thing shared (a web page...). */
    public interface IMediaObject {
    }
}
