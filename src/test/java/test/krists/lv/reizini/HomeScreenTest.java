/*
 * Robolectric tests of the home screen: each test builds HomeScreen, clicks a button through
 * Screens, checks that the home screen is finishing, and then builds the activity it launched to
 * check what that screen shows.
 */
package test.krists.lv.reizini;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	@Test
	public void playStartsARound() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Screens.click(home, R.id.playButton);
		assertTrue(home.isFinishing());
		assertNotNull(Screens.next(home, MainActivity.class).findViewById(R.id.buttonEqual));
	}

	@Test
	public void instructionsShowTheRulesAndLeadBackHome() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Screens.click(home, R.id.instructionsButton);
		assertTrue(home.isFinishing());
		Instructions instructions = Screens.next(home, Instructions.class);
		// Takes the home button's parent, then that parent's first child, then that child's first
		// child, as the rules text, so the test depends on the instructions layout keeping that
		// order.
		View scroll = ((ViewGroup) instructions.findViewById(R.id.homebutton).getParent()).getChildAt(0);
		assertTrue(((TextView) ((ViewGroup) scroll).getChildAt(0)).getText().toString().contains("60 seconds"));

		Screens.click(instructions, R.id.homebutton);
		assertTrue(instructions.isFinishing());
		// Screens.next fails unless the instructions screen started HomeScreen.
		Screens.next(instructions, HomeScreen.class);
	}
}
