/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * answers the failure of a Meiqia call.
 */
package com.meiqia.core.callback;

public interface OnFailureCallBack {
    void onFailure(int code, String message);
}
