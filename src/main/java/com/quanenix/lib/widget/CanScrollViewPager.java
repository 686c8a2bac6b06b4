/*
 * A ViewPager whose scrollTo does nothing while scrollEnabled is false, so scrolls that go through
 * it leave the page where it is. Both setCurrentItem overrides turn the flag on only for the call
 * to ViewPager and then restore the value it had before.
 */
package com.quanenix.lib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 滚动viewpage控件
 */
public class CanScrollViewPager extends ViewPager {

	private boolean scrollEnabled;

	public CanScrollViewPager(Context context) {
		super(context);
		scrollEnabled = true;
	}

	public CanScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scrollEnabled = true;
	}

	@Override
	public void setCurrentItem(int item) {
		// Saved so the caller's setting returns once the page change has been requested.
		boolean whenChange = scrollEnabled;
		this.scrollEnabled = true;
		super.setCurrentItem(item);
		this.scrollEnabled = whenChange;
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		boolean whenChange = scrollEnabled;
		this.scrollEnabled = true;
		super.setCurrentItem(item, smoothScroll);
		this.scrollEnabled = whenChange;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (scrollEnabled) {
			super.scrollTo(x, y);
		}
	}

}
