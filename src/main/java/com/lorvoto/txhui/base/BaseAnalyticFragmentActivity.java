/*
 * Does the same page tracking as the plain activity base, for the fragment-activity base: on
 * resume and on pause, when AppConfig.analyticsEnabled is true, MobclickAgent gets a page start or
 * end named by the runtime class's simple name.
 */
package com.lorvoto.txhui.base;

import com.lorvoto.txhui.config.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.quanenix.lib.activity.BaseFragmentActivity;

public abstract class BaseAnalyticFragmentActivity extends BaseFragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		Class<?> clazz = this.getClass();

		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageStart(clazz.getSimpleName());
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Class<?> clazz = this.getClass();

		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageEnd(clazz.getSimpleName());
			MobclickAgent.onPause(this);
		}
	}
}
