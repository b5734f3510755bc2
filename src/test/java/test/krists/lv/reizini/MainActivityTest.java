/*
 * Robolectric tests of one round: each test plays from the home screen, so MainActivity gets the
 * intent that HomeScreen sent. The tests drive the round by clicking digit keys and the equals
 * key, idling the main looper so posted work runs, and read the question, score and timer from the
 * views. Time checks go through deadline(), the uptime clock plus millisLeft, so clock moves
 * during animations do not skew them. Tests that end the round advance the fake clock past the
 * time left.
 */
package test.krists.lv.reizini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.robinhood.ticker.TickerView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** No question has an answer this large, so typing it is always wrong. */
	private static final String WRONG = "9999";
	/** How far the clock may move in one frame before a new timer starts from the last tick. */
	private static final double SLACK = 50;

	private static final int[] DIGITS = { R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
			R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9 };

	/**
	 * Kept so a test can drive the lifecycle, such as pausing, after setup.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity round;
	/** The clock when the round was started. */
	private long started;

	@Before
	public void playFromHomeScreen() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		Screens.click(home, R.id.playButton);
		// Read after the play click and before the round is built, so the sixty-second deadline
		// counts from no later than the round's start, and SLACK absorbs the gap.
		started = SystemClock.uptimeMillis();
		// Builds the round from the intent the home screen started, so the round runs as if
		// launched from play.
		controller = Robolectric.buildActivity(MainActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		round = controller.get();
	}

	@Test
	public void questionShowsAnOperatorAndTwoNumbers() {
		assertTrue(Arrays.asList("+", "-", "/", "X").contains(text(R.id.operacija)));
		Integer.parseInt(text(R.id.pirmaissk));
		Integer.parseInt(text(R.id.otraissk));
	}

	@Test
	public void firstProductWithZeroShowsItsTip() {
		// Each wrong answer brings a new question, so this loop answers wrongly until a product
		// with a zero factor shows.
		while (!text(R.id.operacija).equals("X") || (number(R.id.pirmaissk) != 0 && number(R.id.otraissk) != 0)) {
			answer(WRONG);
		}
		assertShows("Multiplying any number by 0 result always = 0");
	}

	@Test
	public void digitsMakeAnAnswerOfFourDigitsAtMostAndClearEmptiesIt() {
		// Five keys are pressed but only the first four digits are kept.
		type("12345");
		assertEquals("1234", text(R.id.result));
		Screens.click(round, R.id.buttonClear);
		assertEquals("", text(R.id.result));
	}

	@Test
	public void rightAnswerAddsScoreTimeAndAColourAndShowsItsTip() {
		String question = text(R.id.pirmaissk) + " " + text(R.id.operacija) + " " + text(R.id.otraissk);
		String result = String.valueOf(solution());
		long deadline = deadline();
		answer(result);
		assertEquals("100", ((TickerView) round.findViewById(R.id.score)).getText());
		// Worked example: a deadline of 60000 ms becomes 61000 ms, within SLACK.
		assertEquals(deadline + 1000, deadline(), SLACK);
		// Each right answer is logged as the question, " = ", the typed answer and " t ", such as
		// "7 X 3 = 21 t ".
		assertEquals(Arrays.asList(question + " = " + result + " t "), round.list);
		assertEquals("", text(R.id.result));
		int[] colors = ((GradientDrawable) round.findViewById(R.id.gradient).getBackground()).getColors();
		// colors[1] is the gradient's end colour.
		assertEquals(ContextCompat.getColor(round, R.color.redPrimary), colors[1]);
		assertShows("Correct answer increases score by 100 and adds 1 second to time");
	}

	@Test
	public void wrongAnswerTakesScoreAndTime() {
		// Scores 100 first so the loss of 50 from the wrong answer can show: 100 - 50 = 50.
		answer(String.valueOf(solution()));
		long deadline = deadline();
		answer(WRONG);
		assertEquals("50", ((TickerView) round.findViewById(R.id.score)).getText());
		assertEquals(deadline - 6000, deadline(), SLACK);
		assertEquals(1, round.listno.size());
	}

	@Test
	public void emptyAnswerCountsWrongAndShowsItsTipAndScoreStopsAtZero() {
		String question = text(R.id.pirmaissk) + " " + text(R.id.operacija) + " " + text(R.id.otraissk);
		long deadline = deadline();
		answer("");
		// The score starts at 0 and a wrong answer takes 50, yet 0 shows, so the score does not go
		// below zero.
		assertEquals("0", ((TickerView) round.findViewById(R.id.score)).getText());
		assertEquals(deadline - 6000, deadline(), SLACK);
		// The empty answer leaves two spaces between "=" and "f".
		assertEquals(Arrays.asList(question + " =  f "), round.listno);
		assertShows("Incorrect answer descreses score by 50 and removes 6 seconds from time");
	}

	@Test
	public void timeCountsDownFromSixtySecondsAndIsTakenOffOnlyWhenMoreThanSixRemain() {
		assertEquals(started + 60000, deadline(), SLACK);
		// Integer division shows whole seconds: 59850 ms left shows "TIME: 59".
		assertEquals("TIME: " + round.millisLeft / 1000, ((TickerView) round.findViewById(R.id.timerView)).getText());
		// Moves the clock until about six seconds remain. With no more than six left, the wrong
		// answer below takes no time off.
		ShadowSystemClock.advanceBy(Duration.ofMillis(round.millisLeft - 6000));
		shadowOf(Looper.getMainLooper()).idle();
		long deadline = deadline();
		answer(WRONG);
		assertEquals(deadline, deadline(), SLACK);
	}

	@Test
	public void timeUpOpensTheScoreScreenAndRaisesTheHighScore() {
		answer(String.valueOf(solution()));
		answer(WRONG);
		runOut();
		Intent intent = shadowOf(round).getNextStartedActivity();
		assertEquals(ScoreActivity.class.getName(), intent.getComponent().getClassName());
		// The round scored 100 and then lost 50.
		assertEquals(50, intent.getIntExtra("score", -1));
		assertEquals(round.list, intent.getStringArrayListExtra("correct"));
		assertEquals(round.listno, intent.getStringArrayListExtra("incorrect"));
		// The stored high score starts unset (read as 0), so 50 replaces it.
		assertEquals(50, round.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("highscore", 0));
		assertTrue(round.isFinishing());
	}

	@Test
	public void highScoreOnlyRises() {
		// commit() writes synchronously, so the stored 500 is in place before the round ends with
		// 100.
		round.getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putInt("highscore", 500).commit();
		answer(String.valueOf(solution()));
		runOut();
		assertNotNull(shadowOf(round).getNextStartedActivity());
		assertEquals(500, round.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("highscore", 0));
	}

	@Test
	public void leavingEndsTheRoundWithoutTheScoreScreen() {
		answer(String.valueOf(solution()));
		// Pausing ends the round at once, and the clock run-out below then starts nothing.
		controller.pause();
		assertTrue(round.isFinishing());
		runOut();
		assertNull(shadowOf(round).getNextStartedActivity());
		assertEquals(0, round.getSharedPreferences("PREFS", Context.MODE_PRIVATE).getInt("highscore", 0));
	}

	@Test
	public void divisionComesOutExact() {
		reach("/");
		assertEquals(0, number(R.id.pirmaissk) % number(R.id.otraissk));
	}

	@Test
	public void productIsAtMost99() {
		reach("X");
		assertTrue(number(R.id.pirmaissk) * number(R.id.otraissk) <= 99);
	}

	@Test
	public void differenceIsNeverBelowZero() {
		reach("-");
		assertFalse(number(R.id.pirmaissk) - number(R.id.otraissk) < 0);
	}

	/** Answers wrongly until a question with this operator shows. */
	private void reach(String operator) {
		while (!text(R.id.operacija).equals(operator)) {
			answer(WRONG);
		}
	}

	/**
	 * Works out the expected answer from the shown operands. "X" falls through to the default
	 * multiply, and "/" uses integer division, which divisionComesOutExact checks leaves no
	 * remainder.
	 */
	private int solution() {
		int first = number(R.id.pirmaissk);
		int second = number(R.id.otraissk);
		switch (text(R.id.operacija)) {
			case "+":
				return first + second;
			case "-":
				return first - second;
			case "/":
				return first / second;
			default:
				return first * second;
		}
	}

	private void type(String digits) {
		for (char digit : digits.toCharArray()) {
			// Subtracting '0' turns the character '7' into index 7.
			Screens.click(round, DIGITS[digit - '0']);
		}
	}

	private void answer(String digits) {
		type(digits);
		Screens.click(round, R.id.buttonEqual);
		// Idling runs the work the equals key posts, so the next question and the new score show
		// before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void runOut() {
		// Seventy seconds is more than the sixty to start with plus one second for each right
		// answer in these tests.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(70));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** When the round will end, by the clock, which also moves while the screen animates. */
	private long deadline() {
		return SystemClock.uptimeMillis() + round.millisLeft;
	}

	private String text(int id) {
		return ((TextView) round.findViewById(id)).getText().toString();
	}

	private int number(int id) {
		return Integer.parseInt(text(id));
	}

	private void assertShows(String message) {
		// Searches the whole window rather than the layout, since tips are laid over the activity
		// content.
		assertNotNull(Screens.find(round.getWindow().getDecorView(), message));
	}
}
