package com.lorvoto.txhui.mvp.model.api;

/**
 * Boxed Integer constants: compare with equals(), since 1004 and up fall outside the Integer
 * cache.
 */
public interface StatusCodes {

    Integer CODE_SUCCESS = 0;
    Integer CODE_1004 = 1004;
    /** The WeChat account is not yet bound to a phone account. */
    Integer UNBOUND = 1007;
    Integer CODE_1005 = 1005;
    /** The user has not passed real-name certification. */
    Integer CODE_NO_REAL_NAME = 1010;

}
