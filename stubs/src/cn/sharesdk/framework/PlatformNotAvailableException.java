/*
 * Plain stand-in for ShareSDK (cn.sharesdk, not served by any registry here):
 * the error a Platform reports: the platform is not available in this build.
 */
package cn.sharesdk.framework;

public class PlatformNotAvailableException extends Exception {
    public PlatformNotAvailableException(String platformName) {
        super(platformName + " is not available: ShareSDK is a plain stand-in in this build");
    }
}
