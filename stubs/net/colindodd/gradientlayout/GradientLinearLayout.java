package net.colindodd.gradientlayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the gradient layout library, which no registry here serves: a LinearLayout whose
 * background becomes a gradient from the start to the end colour once either is set.
 */
public class GradientLinearLayout extends LinearLayout {

	private final GradientDrawable gradient = new GradientDrawable();
	private int startColor;
	private int endColor;

	public GradientLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GradientLinearLayout setStartColor(int color) {
		startColor = color;
		return paint();
	}

	public GradientLinearLayout setEndColor(int color) {
		endColor = color;
		return paint();
	}

	public GradientLinearLayout setOrientation(GradientDrawable.Orientation orientation) {
		gradient.setOrientation(orientation);
		return this;
	}

	private GradientLinearLayout paint() {
		gradient.setColors(new int[] { startColor, endColor });
		setBackground(gradient);
		return this;
	}
}
