/*
 * Share content built from a caller-set title and url, with fixed text and a bundled default
 * picture.
 */
package com.lorvoto.txhui.bean;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.interfaces.ShareInfo;

public class ShareBean implements ShareInfo {
    public String title;
    public String url;

    @Override
    public String geSharetTitle() {
        return title;
    }

    @Override
    public String getShareContent() {
        return "找免费演艺机会上童星汇，更多通告机会锻炼，成就孩子童星梦！";
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    @Override
    public String getSharePic() {
        return "drawable://" + R.mipmap.share_default_picture;
    }
}
