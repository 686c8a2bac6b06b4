package com.lorvoto.txhui.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * One-line view animations.
 */
public class ViewAnimator {

	/** Shows the view and fades it in from transparent over the given milliseconds. */
	public static void fadeIn(View view, long duration) {
		AlphaAnimation animation = new AlphaAnimation(0f, 1f);
		animation.setDuration(duration);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
}
