package com.quanenix.lib.activity;

import android.os.Bundle;

/**
 * Gets the events ActivityNavigator sends to every live screen (for example 3: the user changed).
 */
public interface ResultCallback {
    void onResult(int resultCode, Bundle data);
}
