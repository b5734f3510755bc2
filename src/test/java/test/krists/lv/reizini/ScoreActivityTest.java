/*
 * Robolectric tests of the score screen: each test starts it directly with the extras a round
 * passes (the score and the lists of right and wrong answers) and a stored high score of 300. The
 * tests then check the shown texts, the colours and order of the results list, and the two ways
 * out.
 */
package test.krists.lv.reizini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

	private ScoreActivity screen;

	/** Starts the screen with the extras and high score that a round of 300 points leaves. */
	@Before
	public void endARound() {
		// Stored before the screen is built, and commit() writes synchronously, so the screen
		// reads 300.
		RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putInt("highscore", 300).commit();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class);
		intent.putExtra("score", 300);
		intent.putExtra("correct", new ArrayList<String>(Arrays.asList("7 X 3 = 21 t ")));
		// The second wrong entry has an empty answer, so two spaces follow "=".
		intent.putExtra("incorrect", new ArrayList<String>(Arrays.asList("8 + 2 = 11 f ", "9 / 3 =  f ")));
		screen = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
	}

	@Test
	public void showsScoreAndHighScoreAndNoAd() {
		View content = screen.findViewById(android.R.id.content);
		assertNotNull(Screens.find(content, "Current score: 300"));
		assertNotNull(Screens.find(content, "Highscore: 300"));
		// Opening the screen starts no other activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void resultsListRightAnswersOnGreenThenWrongOnRedWithoutMarkers() {
		Screens.click(screen, R.id.resultShow);
		// Runs the posted work so the results list is shown before the search.
		shadowOf(Looper.getMainLooper()).idle();
		View decor = screen.getWindow().getDecorView();
		// Entries show without their marker: "7 X 3 = 21 t " appears as "7 X 3 = 21 ", and the
		// row's parent carries the background colour.
		View right = (View) Screens.find(decor, "7 X 3 = 21 ").getParent();
		View wrong = (View) Screens.find(decor, "8 + 2 = 11 ").getParent();
		View empty = (View) Screens.find(decor, "9 / 3 =  ").getParent();
		assertEquals(Color.parseColor("#99cc00"), ((ColorDrawable) right.getBackground()).getColor());
		assertEquals(Color.parseColor("#ff4545"), ((ColorDrawable) wrong.getBackground()).getColor());
		ViewGroup list = (ViewGroup) right.getParent();
		// Right answers come first, then the wrong ones in the order they were passed.
		assertEquals(Arrays.asList(0, 1, 2),
				Arrays.asList(list.indexOfChild(right), list.indexOfChild(wrong), list.indexOfChild(empty)));
	}

	@Test
	public void homeButtonOpensHomeScreenAndBackCloses() {
		Screens.click(screen, R.id.HomeButton);
		assertTrue(screen.isFinishing());
		Screens.next(screen, HomeScreen.class);

		// A second screen is built from the same intent because the first one is already
		// finishing.
		ScoreActivity other = Robolectric.buildActivity(ScoreActivity.class, screen.getIntent()).setup().get();
		other.onBackPressed();
		assertTrue(other.isFinishing());
	}
}
