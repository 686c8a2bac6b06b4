package com.lorvoto.txhui.activity.fragment;

import com.lorvoto.txhui.jpush.PushListener;

/**
 * A message pushed while MessageFragment shows its counts: the unread count of the message's
 * category (0 system, 1 notice, 2 order, 3 and above criteria, as JReceiver names them) goes up
 * by one at once. Before the counts have loaded there is nothing to add to: the load brings them.
 */
class MessagePushListener implements PushListener {

    private final MessageFragment fragment;

    MessagePushListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPushReceived(int objectType) {
        if (!fragment.isAdded() || fragment.message == null) {
            return;
        }
        switch (objectType) {
            case 0:
                fragment.message.num0++;
                break;
            case 1:
                fragment.message.num1++;
                break;
            case 2:
                fragment.message.num2++;
                break;
            default:
                fragment.message.num3++;
                break;
        }
        fragment.showMessage(fragment.message);
    }
}
