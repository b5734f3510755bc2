package test.krists.lv.reizini;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
	public void instructionsButtonOpensInstructions() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Screens.click(home, R.id.instructionsButton);
		assertTrue(home.isFinishing());
		assertNotNull(Screens.next(home, Instructions.class).findViewById(R.id.homebutton));
	}
}
