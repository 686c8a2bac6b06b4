/*
 * Plain stand-in for the Youzan shop SDK (com.youzan.androidsdk, not served by any registry here):
 * the chrome client of a YouzanBrowser (page title, progress): a plain
 * WebChromeClient.
 */
package com.youzan.androidsdk.basic.web.plugin;

import android.webkit.WebChromeClient;

public class YouzanChromeClient extends WebChromeClient {
}
