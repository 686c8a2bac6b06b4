package com.lorvoto.txhui.anim;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its steps one after the other on one view: each step starts when the one before ends, and
 * each step's listener hears of its own animation.
 */
public class AnimationSequence {

	private final List<ScaleAnimationStep> steps = new ArrayList<ScaleAnimationStep>();

	public void setSteps(List<ScaleAnimationStep> steps) {
		this.steps.clear();
		this.steps.addAll(steps);
	}

	public void play(View view) {
		playStep(view, 0);
	}

	private void playStep(final View view, final int index) {
		if (index >= steps.size()) {
			return;
		}
		final ScaleAnimationStep step = steps.get(index);
		step.animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (step.listener != null) {
					step.listener.onAnimationStart(animation);
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				if (step.listener != null) {
					step.listener.onAnimationRepeat(animation);
				}
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (step.listener != null) {
					step.listener.onAnimationEnd(animation);
				}
				playStep(view, index + 1);
			}
		});
		view.startAnimation(step.animation);
	}
}
