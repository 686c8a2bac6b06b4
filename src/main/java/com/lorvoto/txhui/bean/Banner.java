/*
 * Advertising entry that can be shown as an announce item and followed as a link; its id is
 * announceid and its link is url.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.interfaces.Linkable;

public class Banner implements AnnounceItem, Linkable {
    public String announceid;
    public String image;
    public int type;
    public String url;
    public String title;
    public String memo;

    @Override
    public String getId() {
        return announceid;
    }

    @Override
    public String getDetailTitle() {
        // Always empty, so a banner never supplies a detail title.
        return "";
    }

    @Override
    public String getTitle() {
        // Fixed Chinese caption, the same for every banner.
        return "广告信息";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
