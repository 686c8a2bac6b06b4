/*
 * Plain stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry here):
 * the adapter YouzanSDK.init takes for the plain WebView browser.
 */
package com.youzan.androidsdk.basic;

public class YouzanBasicSDKAdapter {
}
