/*
 * Wraps a ScrollView in the pull-to-refresh base and reports when its content sits at the top or
 * bottom edge, where a pull may begin.
 */
package com.quanenix.lib.widget.pulltorefresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.quanenix.lib.ResourceIds;

/**
 * 可以实现PullToRefresh的ScrollView
 * 
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final int getMode() {
		return RefreshMode.DEFAULT;
	}

	@Override
	protected final ScrollView createRefreshableView(Context context,
			AttributeSet attrs) {
		ScrollView scrollView;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			scrollView = new OverScrollScrollView(this, context, attrs);
		} else {
			scrollView = new ScrollView(context, attrs);
		}

		// 为Widget设置自定义ID
		scrollView.setId(ResourceIds.scrollview);
		return scrollView;
	}

	@Override
	protected final boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	protected final boolean isReadyForPullEnd() {
		View scrollViewChild = refreshableView.getChildAt(0);
		if (null != scrollViewChild) {
			// Ready once the offset covers the child height minus this widget's height, e.g. child
			// 1500 and widget 600 gives ready at scrollY 900 or more.
			return refreshableView.getScrollY() >= (scrollViewChild.getHeight() - getHeight());
		}
		// No child means no end pull.
		return false;
	}

}
