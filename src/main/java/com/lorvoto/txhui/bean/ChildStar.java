/*
 * Child star summary exposed as an announce item, identified by childstarid and titled by the real
 * name rather than the stage name.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.AnnounceItem;

public class ChildStar implements AnnounceItem {
    public String childstarid;
    public String name;
    public String portrait;
    public String stagename;

    @Override
    public String getId() {
        return childstarid;
    }

    @Override
    public String getDetailTitle() {
        return name;
    }
}
