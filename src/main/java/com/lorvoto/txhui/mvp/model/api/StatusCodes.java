package com.lorvoto.txhui.mvp.model.api;

/**
 * Boxed Integer constants: compare with equals(), since 1004 and up fall outside the Integer
 * cache.
 */
public interface StatusCodes {

    Integer CODE_SUCCESS = 0;
    Integer CODE_1004 = 1004;
    Integer CODE_1007 = 1007;
    Integer CODE_1005 = 1005;
    Integer CODE_1010 = 1010;

}
