/*
 * Newest-announcement entry for the home screen, exposed as an announce item by announceid and
 * title; it carries both a numeric endtime and a text lefttime.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.AnnounceItem;

public class HomeNewest implements AnnounceItem {
    public String title;
    public String announceid;
    public String typename;
    public String cover;
    public String enrollnum;
    public String province;
    public String city;
    public long endtime;
    public String lefttime;

    @Override
    public String getId() {
        return announceid;
    }

    @Override
    public String getDetailTitle() {
        return title;
    }
}
