/*
 * An empty subclass of WXPayBaseEntryActivity, placed in this app's wxapi package.
 */
package com.lorvoto.txhui.wxapi;

import com.quanenix.social.support.wxapi.WXPayBaseEntryActivity;

public class WXPayEntryActivity extends WXPayBaseEntryActivity {

}
