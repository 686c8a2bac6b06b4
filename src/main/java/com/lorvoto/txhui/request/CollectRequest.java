package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.ChildStarDetailContent;
import com.lorvoto.txhui.bean.HomeTops;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * The favourites (module collect): collecting a notice or a child star by its id, and the
 * user's favourite stars and notices.
 */
public class CollectRequest extends BaseBiz {

    public void collect(String id) {
        post("collect", "collect", null, "id", id);
    }

    public void cancelCollect(String id) {
        post("collect", "cancelCollect", null, "id", id);
    }

    public void getCollectStars(int page) {
        post("collect", "getCollectStars", ChildStarDetailContent[].class, "page", page);
    }

    /** Removes the stars of the ids, joined by commas, from the favourites. */
    public void cancelCollectStars(String ids) {
        post("collect", "cancelCollectStars", null, "ids", ids);
    }

    public void loadFavNotices(int page) {
        post("collect", "loadFavNotices", HomeTops[].class, "page", page);
    }
}
