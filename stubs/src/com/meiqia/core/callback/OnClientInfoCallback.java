/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * the answer to setting the client's information.
 */
package com.meiqia.core.callback;

public interface OnClientInfoCallback extends OnFailureCallBack {
    void onSuccess();
}
