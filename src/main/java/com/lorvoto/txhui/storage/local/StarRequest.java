package com.lorvoto.txhui.storage.local;

import android.content.Context;

import com.lorvoto.txhui.bean.ChildStarDetailContent;

import java.util.List;

/**
 * The first page of child stars of one tab (setType) last loaded, kept on the device.
 */
public class StarRequest extends LocalCache {
    private int type;

    public StarRequest(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Hands the kept stars (or null) to onListLoaded. */
    public void load() {
        List<ChildStarDetailContent> stars = readList("stars_" + type, ChildStarDetailContent[].class);
        if (listener != null) {
            listener.onListLoaded(stars);
        }
    }

    public void save(List<ChildStarDetailContent> stars) {
        write("stars_" + type, stars);
    }
}
