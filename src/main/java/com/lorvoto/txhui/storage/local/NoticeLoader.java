package com.lorvoto.txhui.storage.local;

import android.content.Context;

import com.lorvoto.txhui.bean.HomeTops;

import java.util.List;

/**
 * The first page of notices last loaded, kept on the device: of one category (setType), or of
 * the topic feed when no type is set.
 */
public class NoticeLoader extends LocalCache {
    private int type = -1;

    public NoticeLoader(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Hands the kept notices (or null) to onListLoaded. */
    public void load() {
        List<HomeTops> notices = readList(key(), HomeTops[].class);
        if (listener != null) {
            listener.onListLoaded(notices);
        }
    }

    public void save(List<HomeTops> notices) {
        write(key(), notices);
    }

    private String key() {
        return type == -1 ? "topics" : "notices_" + type;
    }
}
