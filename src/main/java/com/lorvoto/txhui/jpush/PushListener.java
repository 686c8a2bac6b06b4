package com.lorvoto.txhui.jpush;

/**
 * Told by JReceiver of each notification pushed, with its object type (0 system message,
 * 1 notice, 2 order, 3 and above criteria), so a screen can show the new message at once.
 */
public interface PushListener {
    void onPushReceived(int objectType);
}
