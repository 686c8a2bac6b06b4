/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * what a platform stores about its signed-in user. The stand-in never signs anyone
 * in, so it holds nothing.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    /** The stored user data as a JSON object: empty, as nobody is signed in. */
    public String exportData() {
        return "{}";
    }
}
