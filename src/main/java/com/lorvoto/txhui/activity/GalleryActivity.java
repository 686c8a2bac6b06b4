/*
 * Full-screen pager over a list of images passed in the launch intent, with a "current / total"
 * counter. launch packs the start index and the list into extras; initData reads them back, clamps
 * the index, binds a GalleryPagerAdapter and calls onPageSelected once by hand so the counter is
 * filled before any swipe. The image loader's memory cache is cleared on setup, on every page
 * change and on destroy.
 */
package com.lorvoto.txhui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.lorvoto.txhui.R;
import com.lorvoto.txhui.interfaces.DetailImageSource;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quanenix.lib.activity.BaseFragmentActivity;
import com.quanenix.lib.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
	private int position;
	private ArrayList<DetailImageSource> items = null;
	private ViewPager pager;
	private TextView counter;

	/**
	 * The list is stored with putSerializable, so the whole list and its elements must be
	 * serializable; the position key is the same one used for saved state.
	 */
	public static void launch(Activity activity, int position, ArrayList<? extends DetailImageSource> items) {
		Bundle bundle = new Bundle();
		bundle.putInt("state_position", position);
		bundle.putSerializable("extra:list", items);
		Intent intent = new Intent(activity, GalleryActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
		super.onDestroy();
	}

	@Override
	public final void initContentView(Bundle paramBundle) {
		if (paramBundle != null) {
			this.position = paramBundle.getInt("state_position");
		}
		setContentView(R.layout.activity_gallery);
	}

	@Override
	public final void initViews() {
		this.pager = (ViewPager) findViewById(R.id.pager);
		this.counter = (TextView) findViewById(R.id.title);
	}

	@Override
	public final void initData() {
		Bundle bundle = getIntent().getExtras();
		// Without extras carrying the position key the activity closes at once.
		if ((bundle != null) && (bundle.containsKey("state_position"))) {
			this.position = bundle.getInt("state_position");
			Serializable obj = bundle.getSerializable("extra:list");
			// The cast is unchecked; the elements are taken to be DetailImageSource without a
			// check.
			if ((obj instanceof ArrayList)) {
				this.items = (ArrayList<DetailImageSource>) obj;
			}
		} else {
			finish();
			return;
		}
		// Stops here when the list extra was missing or was not an ArrayList; an empty list is
		// handled below by finishing.
		if (items == null) {
			return;
		}
		ImageLoader.getInstance().clearMemoryCache();
		if (CollectionUtils.isEmpty(items)) {
			finish();
			return;
		} else {
			// Clamps an index past the end to the last page, e.g. position 7 with 5 items becomes
			// 4.
			if (this.position >= this.items.size()) {
				this.position = this.items.size() - 1;
			}
		}
		GalleryPagerAdapter adapter = new GalleryPagerAdapter(this, getSupportFragmentManager(), this.items);
		this.pager.setAdapter(adapter);
		this.pager.setOnPageChangeListener(this);
		this.pager.setCurrentItem(this.position);
		// Called directly so the counter is set from the start rather than waiting for a page
		// change.
		onPageSelected(this.position);
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		default:
			return;
		}
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	@Override
	public void onPageSelected(int selected) {
		ImageLoader.getInstance().clearMemoryCache();
		this.position = selected;
		int current = this.position;
		int total = this.items.size();
		// The counter is one-based: selected index 0 of 5 items shows "1 / 5".
		this.counter.setText(String.format("%s / %s", current + 1, total));
	}

	@Override
	public void onSaveInstanceState(Bundle paramBundle) {
		// Saves the pager's live page under the same key that initContentView reads back.
		paramBundle.putInt("state_position", this.pager.getCurrentItem());
	}
}
