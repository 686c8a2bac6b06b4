package com.lorvoto.txhui.anim;

import android.view.animation.Animation;

/**
 * One step of an AnimationSequence: its animation and an optional listener of it.
 */
public class ScaleAnimationStep {
	public Animation animation;
	public Animation.AnimationListener listener;
}
