package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.Message;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * The message centre's summary (module message): the unread count and latest text of each
 * category.
 */
public class MessageLoader extends BaseBiz {

    public void load() {
        post("message", "load", Message.class);
    }
}
