/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * the answer to MQConfig.init.
 */
package com.meiqia.core.callback;

public interface OnInitCallback extends OnFailureCallBack {
    void onSuccess(String clientId);
}
