package com.lorvoto.txhui.storage.local;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorvoto.txhui.storage.DataListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What the local caches share: the last answers of the server, kept as JSON in the application's
 * preferences so a screen can show them before the network answers; load hands them to the
 * listener at once.
 */
abstract class LocalCache {
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;
    DataListener listener;

    LocalCache(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("local_data", 0);
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    <T> T read(String key, Class<T> type) {
        String json = preferences.getString(key, null);
        return json == null ? null : GSON.fromJson(json, type);
    }

    /** The list kept under the key (read as the array class given), or null. */
    <T> List<T> readList(String key, Class<T[]> type) {
        T[] items = read(key, type);
        return items == null ? null : new ArrayList<T>(Arrays.asList(items));
    }

    void write(String key, Object value) {
        preferences.edit().putString(key, GSON.toJson(value)).apply();
    }
}
