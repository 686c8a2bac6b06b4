/*
 * Plain stand-in for the JPush Android client (cn.jpush.android.api, not served by any registry
 * here): the answer to setting an alias or tags; responseCode 0 means success.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
