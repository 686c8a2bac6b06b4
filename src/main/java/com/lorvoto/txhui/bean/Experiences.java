/*
 * Experience entry with images, counts and a label that can be shared: fixed title and content
 * texts, the link from shareurl, and the picture from the first image.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.interfaces.ShareInfo;
import com.quanenix.lib.utils.CollectionUtils;

import java.util.ArrayList;

public class Experiences implements ShareInfo {
    public String experienceid;
    public int goodnum;
    public int good;
    public int type;
    public String memo;
    public ArrayList<DetailImage> images;
    public String time;
    public int index;
    public String label;
    public int commentnum;
    public String shareurl;

    @Override
    public String geSharetTitle() {
        return "童星汇一切为了孩子 ";
    }

    @Override
    public String getShareContent() {
        return "全国0-18岁儿童免费才艺展示平台";
    }

    @Override
    public String getShareUrl() {
        return shareurl;
    }

    @Override
    public String getSharePic() {
        // Uses the first image's path, or null when CollectionUtils.isEmpty reports images empty.
        return !CollectionUtils.isEmpty(images) ? images.get(0).path : null;
    }
}
