package com.lorvoto.txhui.loader;

import com.lorvoto.txhui.bean.Home;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * The home feed (module home): the home page, the topic feed and the notices of one category.
 */
public class HomeLoader extends BaseBiz {

    public void loadHome() {
        post("home", "loadHome", Home.class);
    }

    public void loadTopics(int page) {
        post("home", "loadTopics", HomeTops[].class, "page", page);
    }

    public void loadNotices(int page, int type) {
        post("home", "loadNotices", HomeTops[].class, "page", page, "type", type);
    }
}
