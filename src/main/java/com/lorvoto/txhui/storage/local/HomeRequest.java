package com.lorvoto.txhui.storage.local;

import android.content.Context;

import com.lorvoto.txhui.bean.Home;

/**
 * The home page last loaded, kept on the device.
 */
public class HomeRequest extends LocalCache {

    public HomeRequest(Context context) {
        super(context);
    }

    /** Hands the kept home page (or null) to onDataLoaded. */
    public void load() {
        Home home = read("home", Home.class);
        if (listener != null) {
            listener.onDataLoaded(home);
        }
    }

    public void save(Home home) {
        write("home", home);
    }
}
