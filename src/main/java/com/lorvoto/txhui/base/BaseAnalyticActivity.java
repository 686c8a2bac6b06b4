/*
 * Reports each screen to MobclickAgent as a page named by the concrete subclass's simple name,
 * starting the page on resume and ending it on pause, but only while AppConfig.analyticsEnabled is
 * set.
 */
package com.lorvoto.txhui.base;

import com.lorvoto.txhui.config.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.quanenix.lib.activity.BaseActivity;

public abstract class BaseAnalyticActivity extends BaseActivity {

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
