package com.lorvoto.txhui.request;

import com.lorvoto.txhui.bean.Member;
import com.lorvoto.txhui.biz.BaseBiz;

/**
 * The membership plans on offer (module memberList).
 */
public class MemberListRequest extends BaseBiz {

    public void send() {
        post("memberList", "send", Member[].class);
    }
}
