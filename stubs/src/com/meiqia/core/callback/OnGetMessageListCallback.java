/*
 * Plain stand-in for the Meiqia customer-service SDK (com.meiqia, not served by any registry here):
 * the answer to a request for a list of messages.
 */
package com.meiqia.core.callback;

import com.meiqia.core.bean.MQMessage;

import java.util.List;

public interface OnGetMessageListCallback extends OnFailureCallBack {
    void onSuccess(List<MQMessage> messageList);
}
