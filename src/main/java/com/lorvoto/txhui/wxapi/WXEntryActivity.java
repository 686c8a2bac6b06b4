package com.lorvoto.txhui.wxapi;

import com.quanenix.social.support.wxapi.WXBaseActivity;

/**
 * The activity WeChat answers a sign-in in (WeChat looks for it under this name, in the app's
 * package); WXBaseActivity turns the answer into the signed-in account.
 */
public class WXEntryActivity extends WXBaseActivity {
}
