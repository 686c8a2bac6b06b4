package com.lorvoto.txhui.utils.perference;

/**
 * Key-value store the app keeps its small settings in (first-open flag, login token, drafts,
 * search history).
 */
public interface IPreference {

    /** The kinds of value {@link #get(String, DataType)} can read back. */
    enum DataType {
        BOOLEAN, STRING
    }

    /** Stores a Boolean as a boolean and anything else as its text; null removes the key. */
    void put(String key, Object value);

    /** Reads the value under key as the given type; null when nothing is stored. */
    Object get(String key, DataType type);

    String getString(String key);

    boolean getBoolean(String key);

    void remove(String key);
}
