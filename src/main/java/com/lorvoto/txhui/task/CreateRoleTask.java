package com.lorvoto.txhui.task;

import com.lorvoto.txhui.biz.BaseBiz;

/**
 * Sets the identity of the user logged in (module createRole): User.type 0 or 1.
 */
public class CreateRoleTask extends BaseBiz {

    public void createRole(int type) {
        post("createRole", "createRole", null, "type", type);
    }
}
