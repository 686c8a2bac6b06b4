/*
 * Links a ViewPager to a row of RadioButtons used as tabs and slides an indicator image under the
 * selected tab. Page events are passed to the optional pageListener first; a selected page then
 * checks its radio button and animates the indicator, while checking a button moves the pager to
 * that index. In radio mode the tab strip's HorizontalScrollView is also scrolled and positions
 * come from the buttons; otherwise they come from the views list. currentPosition holds the last
 * selected index and is the start point of the next animation.
 */
package com.quanenix.lib.commom;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class SlidePagerCommon implements ViewPager.OnPageChangeListener,
		RadioGroup.OnCheckedChangeListener {

	private ViewPager viewPager;
	private List<View> views;
	private List<RadioButton> radioButtons;
	private ImageView indicator;
	private int tabWidth;
	private int currentPosition;
	private ViewPager.OnPageChangeListener pageListener;
	HorizontalScrollView tabScroller;
	private boolean radioMode;

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageListener != null) {
			pageListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		if (pageListener != null) {
			pageListener.onPageScrolled(position, positionOffset,
					positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (pageListener != null) {
			pageListener.onPageSelected(position);
		}
		// radioButtons must hold an entry for every page, even in normal mode.
		radioButtons.get(position).setChecked(true);
		TranslateAnimation animation = null;
		if (radioMode) {
			if (indicator != null) {
				// The first tab scrolls the strip to its start and slides the indicator back to x
				// 0.
				if (position == 0) {
					tabScroller.smoothScrollTo(
							radioButtons.get(position).getLeft(), 0);
					animation = new TranslateAnimation(radioButtons.get(
							currentPosition).getLeft(), 0, 0, 0);
				} else if (position == radioButtons.size() - 1) {
					tabScroller.smoothScrollTo(
							radioButtons.get(position).getRight(), 0);
					animation = new TranslateAnimation(radioButtons.get(
							currentPosition).getLeft(), radioButtons.get(
							position).getLeft(), 0, 0);
				} else {
					// Middle tabs scroll to the left of the button two places back plus half a
					// tab: with tabWidth 100 and buttons at 0, 100, 200, 300, position 3 scrolls
					// to 150; position 1 scrolls to the first button.
					if (position >= 2) {
						tabScroller.smoothScrollTo(radioButtons
								.get(position - 2).getLeft()
								+ tabWidth / 2, 0);
					} else {
						tabScroller.smoothScrollTo(radioButtons.get(0)
								.getLeft(), 0);
					}
					animation = new TranslateAnimation(radioButtons.get(
							currentPosition).getLeft(), radioButtons.get(
							position).getLeft(), 0, 0);
				}
				// Updated only when an indicator exists, since it is the start of the next slide.
				currentPosition = position;
			}
		} else {
			// normal mode
			if (indicator != null) {
				if (position == 0) {
					animation = new TranslateAnimation(views.get(
							currentPosition).getLeft(), 0, 0, 0);
				} else if (position == views.size() - 1) {
					animation = new TranslateAnimation(views.get(
							currentPosition).getLeft(), views.get(position)
							.getLeft(), 0, 0);
				} else {
					animation = new TranslateAnimation(views.get(
							currentPosition).getLeft(), views.get(position)
							.getLeft(), 0, 0);
				}
				currentPosition = position;
			}
		}
		if (animation != null) {
			// Without fill-after the indicator would jump back to its start when the 250 ms slide
			// ends.
			animation.setFillAfter(true);
			animation.setDuration(250);
			// animation is created only inside the indicator checks, so indicator is non-null
			// here.
			indicator.startAnimation(animation);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The first button with the checked id wins; an id matching no button leaves the pager
		// unchanged.
		for (int i = 0; i < radioButtons.size(); i++) {
			if (radioButtons.get(i).getId() == checkedId) {
				viewPager.setCurrentItem(i, true);
				break;
			}
		}
	}

}
