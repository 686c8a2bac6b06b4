package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.MessageDetail;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * The messages of one category, a page at a time (module messageDetail).
 */
public class MessageDetailRequest extends BaseBiz {

    public void loadMessages(int type, int page) {
        post("messageDetail", "loadMessages", MessageDetail[].class, "type", type, "page", page);
    }
}
