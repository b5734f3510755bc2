package com.andrognito.flashbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.flashbar.anim.FlashAnim;

/**
 * Stand-in for the Flashbar library, which no registry here serves. show() lays a bar with the
 * icon, title and message over the top or bottom of the activity, and takes it away again after
 * the duration, with the given animations.
 */
public class Flashbar {

	public enum Gravity { TOP, BOTTOM }

	private final Builder builder;

	private Flashbar(Builder builder) {
		this.builder = builder;
	}

	public void show() {
		Activity activity = builder.activity;
		final ViewGroup content = activity.findViewById(android.R.id.content);
		final LinearLayout bar = new LinearLayout(activity);
		bar.setBackgroundColor(builder.backgroundColor);
		int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
		bar.setPadding(padding, padding, padding, padding);

		ImageView icon = new ImageView(activity);
		if (builder.showIcon) {
			icon.setImageResource(builder.icon);
			icon.setColorFilter(ContextCompat.getColor(activity, builder.iconColorRes));
			icon.setPadding(0, 0, padding, 0);
			bar.addView(icon);
		}
		LinearLayout texts = new LinearLayout(activity);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.addView(text(activity, builder.title, 18));
		texts.addView(text(activity, builder.message, 14));
		bar.addView(texts);

		content.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT,
				builder.gravity == Gravity.TOP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM));
		builder.enterAnimation.animator(bar, false).start();
		final Animator iconAnimator = builder.iconAnimation.animator(icon, false);
		iconAnimator.start();

		bar.postDelayed(new Runnable() {
			@Override
			public void run() {
				iconAnimator.cancel();
				Animator exit = builder.exitAnimation.animator(bar, true);
				exit.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						content.removeView(bar);
					}
				});
				exit.start();
			}
		}, builder.duration);
	}

	private static TextView text(Activity activity, String text, int size) {
		TextView view = new TextView(activity);
		view.setText(text);
		view.setTextSize(size);
		view.setTextColor(Color.WHITE);
		return view;
	}

	public static class Builder {
		private final Activity activity;
		private Gravity gravity = Gravity.BOTTOM;
		private int backgroundColor = Color.BLACK;
		private long duration;
		private String title;
		private String message;
		private FlashAnim enterAnimation;
		private FlashAnim exitAnimation;
		private FlashAnim iconAnimation;
		private boolean showIcon;
		private int icon;
		private int iconColorRes;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder gravity(Gravity gravity) {
			this.gravity = gravity;
			return this;
		}

		public Builder backgroundColor(int color) {
			backgroundColor = color;
			return this;
		}

		public Builder duration(long duration) {
			this.duration = duration;
			return this;
		}

		public Builder title(String title) {
			this.title = title;
			return this;
		}

		public Builder message(String message) {
			this.message = message;
			return this;
		}

		public Builder enterAnimation(FlashAnim animation) {
			enterAnimation = animation;
			return this;
		}

		public Builder exitAnimation(FlashAnim animation) {
			exitAnimation = animation;
			return this;
		}

		public Builder showIcon() {
			showIcon = true;
			return this;
		}

		public Builder icon(int icon) {
			this.icon = icon;
			return this;
		}

		public Builder iconColorFilterRes(int colorRes) {
			iconColorRes = colorRes;
			return this;
		}

		public Builder iconAnimation(FlashAnim animation) {
			iconAnimation = animation;
			return this;
		}

		public Flashbar build() {
			return new Flashbar(this);
		}
	}
}
