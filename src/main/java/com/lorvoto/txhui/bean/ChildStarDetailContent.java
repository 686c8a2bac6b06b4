/*
 * Full child star profile, usable both as an announce item and as share content; the share title
 * embeds name, the link is shareurl and the picture is cover.
 */
package com.lorvoto.txhui.bean;

import android.text.TextUtils;

import com.lorvoto.txhui.interfaces.AnnounceItem;
import com.lorvoto.txhui.interfaces.ShareInfo;

import java.util.List;

public class ChildStarDetailContent implements AnnounceItem, ShareInfo {
    public String acqierement;
    public int age;
    public String applyid;
    public String childstarid;
    public int collection;
    public int collectionnum;
    public int money;
    public int member;
    public int sex;
    public int verify;
    public String name;
    public String portrait;
    public String cover;
    public int state;
    public String stagename;
    public String city;
    public String cityname;
    public String province;
    public String height;
    public String weight;
    public String number;
    public String train;
    public String shareurl;
    public String birthdaystr;
    public String birthday;
    public List<String> tagList;
    public boolean viewdelete;

    @Override
    public String getId() {
        return childstarid;
    }

    @Override
    public String getDetailTitle() {
        // Prefers the stage name and falls back to name when stagename is null or empty, e.g.
        // stagename "" and name "A" gives "A".
        return TextUtils.isEmpty(stagename) ? name : stagename;
    }

    @Override
    public String geSharetTitle() {
        // Inserts name into a fixed Chinese template; a null name is formatted as the text "null".
        return String.format("我是%s我在童星汇为自己代言", name);
    }

    @Override
    public String getShareContent() {
        // Fixed text, the same for every child.
        return "专属孩子的才艺锻炼平台，童星汇为梦想而生！";
    }

    @Override
    public String getShareUrl() {
        return shareurl;
    }

    @Override
    public String getSharePic() {
        return cover;
    }
}
