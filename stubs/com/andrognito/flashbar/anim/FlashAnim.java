package com.andrognito.flashbar.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flashbar library's animation builder, which no registry here serves. It keeps
 * what the calls ask for and plays it on a view with Android's own animators.
 */
public class FlashAnim {

	private long duration = 500;
	private TimeInterpolator interpolator = new LinearInterpolator();
	private boolean slideFromLeft;
	private boolean pulse;
	private boolean alpha;

	public static FlashAnim with(Context context) {
		return new FlashAnim();
	}

	/**
	 * Returns this same builder, unlike the library, where bar and icon settings go to builders of
	 * their own types.
	 */
	public FlashAnim animateBar() {
		return this;
	}

	public FlashAnim animateIcon() {
		return this;
	}

	public FlashAnim duration(long duration) {
		this.duration = duration;
		return this;
	}

	public FlashAnim slideFromLeft() {
		slideFromLeft = true;
		return this;
	}

	public FlashAnim overshoot() {
		interpolator = new OvershootInterpolator();
		return this;
	}

	public FlashAnim accelerate() {
		interpolator = new AccelerateInterpolator();
		return this;
	}

	public FlashAnim pulse() {
		pulse = true;
		return this;
	}

	public FlashAnim alpha() {
		alpha = true;
		return this;
	}

	/**
	 * Builds the animation of the view coming in, or going out when leaving is true. A pulse
	 * repeats until it is cancelled.
	 */
	public Animator animator(View view, boolean leaving) {
		float width = view.getResources().getDisplayMetrics().widthPixels;
		List<Animator> parts = new ArrayList<Animator>();
		if (slideFromLeft) {
			parts.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_X, leaving ? 0 : -width, leaving ? -width : 0));
		}
		if (alpha) {
			parts.add(ObjectAnimator.ofFloat(view, View.ALPHA, leaving ? 1 : 0, leaving ? 0 : 1));
		}
		if (pulse) {
			ObjectAnimator beat = ObjectAnimator.ofPropertyValuesHolder(view,
					PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 1f),
					PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 1f));
			beat.setRepeatCount(ValueAnimator.INFINITE);
			parts.add(beat);
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(parts);
		set.setDuration(duration);
		set.setInterpolator(interpolator);
		return set;
	}
}
