/*
 * Plain stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry here):
 * the event a shop page raises when it needs the user signed in. Without the Youzan
 * page bridge the stand-in browser never raises it.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent {
    public abstract void call(Context context, boolean needLogin);
}
