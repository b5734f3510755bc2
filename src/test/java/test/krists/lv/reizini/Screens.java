package test.krists.lv.reizini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Moves through the app as a player does, and reads what a screen shows. */
final class Screens {

	/** Starts the activity that the given one started last, with the intent it was given. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		// This is null when nothing was started, which fails at getComponent().
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The view below root that shows exactly this text, or null. */
	static TextView find(View root, String text) {
		// Only the whole text matches. The search is depth-first, and the first match in child
		// order wins.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void click(Activity activity, int id) {
		// findViewById gives null for an id missing from the layout, which fails here.
		activity.findViewById(id).performClick();
	}
}
