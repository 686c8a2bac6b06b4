/*
 * Keeps one helper per process, made on first request, so every caller reads and writes the same
 * private preference file. Each write is an edit followed by apply, which changes the in-memory
 * values at once and saves to disk later. Reads with nothing stored fall back to null, or to false
 * for booleans.
 */
package com.lorvoto.txhui.utils.perference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * {@link IPreference} over one SharedPreferences file of the application.
 */
public final class PreferenceHelper implements IPreference {

    private static final String FILE_NAME = "txhui_preference";
    private static volatile PreferenceHelper instance;

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance(Context context) {
        // Double-checked locking: the volatile field lets this unlocked check see only a fully
        // built helper, and the second check inside the lock stops two threads from each making
        // one.
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed later are ignored.
                    instance = new PreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    /** The same helper as {@link #getInstance(Context)}, under the name some callers use. */
    public static PreferenceHelper obtain(Context context) {
        return getInstance(context);
    }

    @Override
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // Numbers and other objects are stored as their text, so get with STRING later returns
            // "3" for a stored 3.
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public Object get(String key, DataType type) {
        // Checked first so a missing key reads as null rather than as the getters' default of
        // false.
        if (!preferences.contains(key)) {
            return null;
        }
        if (type == DataType.BOOLEAN) {
            return preferences.getBoolean(key, false);
        }
        return preferences.getString(key, null);
    }

    @Override
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
