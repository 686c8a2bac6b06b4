/*
 * Shows a full-screen run of five guide images in a pager with a page indicator, and marks the
 * guide as seen as soon as its data is loaded. initViews must have run before initData, since the
 * pages are inflated against the pager and the adapter is set on it there. Only the last image
 * takes a tap, handled by GuideFinishClickListener; the back key instead opens ChooseRuleActivity
 * with this activity's extras and closes.
 */
package com.lorvoto.txhui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.adapter.PageAdapter;
import com.lorvoto.txhui.base.BaseAnalyticActivity;
import com.lorvoto.txhui.session.SessionManager;
import com.lorvoto.txhui.widget.ViewPagerChangeView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseAnalyticActivity implements ViewPager.OnPageChangeListener {
	private View pageView;
	private ViewPager pager;
	private ViewPagerChangeView pageIndicator;

	/**
	 * The page count, the indicator size and which page takes the finishing tap all follow from
	 * this array's length.
	 */
	private int[] guideImages = new int[]{R.drawable.rule_01, R.drawable.rule_02, R.drawable.rule_03, R.drawable.rule_04, R.drawable.rule_05};

	private List<View> pages = new ArrayList<>();

	@Override
	public final void initContentView(Bundle savedInstanceState) {
		requestWindowFeature(1);
		// The window flags are set before setContentView.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_guide);
	}

	@Override
	public final void initData() {
		// The flag is cleared before any page is shown, so leaving the guide early still counts as
		// having seen it.
		SessionManager.getInstance().setShowGuide(Boolean.valueOf(false));
		for (int i = 0, len = this.guideImages.length; i < len; i++) {
			// attachToRoot is false, so the page is not added to the pager here; the pager only
			// supplies layout parameters and the pages list holds the view.
			this.pageView = LayoutInflater.from(this).inflate(R.layout.page_rules, this.pager, false);
			ImageView imageView = (ImageView) this.pageView.findViewById(R.id.rule);
			imageView.setImageResource(this.guideImages[i]);
			// With five images only index 4 gets the finishing tap listener.
			if (i == this.guideImages.length - 1)
				imageView.setOnClickListener(new GuideFinishClickListener(this));
			this.pages.add(this.pageView);
		}
		this.pager.setAdapter(new PageAdapter(this.pages));
	}

	@Override
	public final void initViews() {
		this.pager = (ViewPager) this.findViewById(R.id.guidePager);
		this.pager.addOnPageChangeListener(this);
		this.pageIndicator = (ViewPagerChangeView) this.findViewById(R.id.indicator);
		this.pageIndicator.setPageCount(this.guideImages.length);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
	                           int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		this.pageIndicator.setCurrentPage(position);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK: {
				// Back is consumed: the same extras go on to ChooseRuleActivity and this screen
				// closes, so the default back handling never runs.
				openActivity(ChooseRuleActivity.class, getIntent().getExtras());
				finish();
				return true;
			}

		}
		return false;
	}

	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().clearMemoryCache();
		super.onDestroy();
	}
}
