/*
 * Application record linking an announcement and a child star, exposed as an announce item by
 * announceid and the announcement title, with a state value.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.AnnounceItem;

public class UserApplys implements AnnounceItem {
    public String announceid;
    public String childstarid;
    public int state;
    public String name;
    public String portrait;
    public String stagename;
    public String title;

    @Override
    public String getId() {
        return announceid;
    }

    @Override
    public String getDetailTitle() {
        return title;
    }
}
