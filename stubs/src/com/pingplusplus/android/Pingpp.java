/*
 * Plain stand-in for the Ping++ payment SDK (com.pingplusplus.android, not served by any registry
 * here). Only the request code of the payment screen's result is used; no payment is ever made.
 */
package com.pingplusplus.android;

public final class Pingpp {
    /** Request code under which the payment screen's result ("pay_result", ...) comes back. */
    public static final int REQUEST_CODE_PAYMENT = 0x1F5A;

    private Pingpp() {
    }
}
