package com.lorvoto.txhui.base;

import com.lorvoto.txhui.config.AppConfig;
import com.umeng.analytics.MobclickAgent;
import com.quanenix.lib.activity.BaseFragment;

/**
 * Fragment twin of BaseAnalyticActivity: reports the fragment as a page to MobclickAgent under
 * the subclass's simple name, only when AppConfig.analyticsEnabled is true. The hosting activity
 * reports the session itself.
 */
public abstract class BaseAnalyticFragment extends BaseFragment {

	@Override
	public void onResume() {
		super.onResume();
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageStart(getClass().getSimpleName());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (AppConfig.analyticsEnabled) {
			MobclickAgent.onPageEnd(getClass().getSimpleName());
		}
	}
}
