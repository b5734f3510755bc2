/*
 * Runs a timed arithmetic quiz: two operands and an operator are shown, up to four typed digits
 * are collected, and the equals button checks them against the computed result. A MyCount timer
 * drives the clock. A correct answer adds 100 points and one second; a wrong or unreadable answer
 * takes off 50 points (never below 0) and six seconds when more than six remain. Each answer is
 * logged to one of two lists. When the timer finishes, the lists and the score go to ScoreActivity
 * and the high score is saved in "PREFS". initControl must run before initControlListener.
 */
package test.krists.lv.reizini;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.andrognito.flashbar.Flashbar;
import com.andrognito.flashbar.anim.FlashAnim;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.colindodd.gradientlayout.GradientLinearLayout;

public class MainActivity extends AppCompatActivity {
	int score =0;
	GradientLinearLayout layout;

	Button button0;
	Button button1;
	Button button2;
	Button button3;
	Button button4;
	Button button5;
	Button button6;
	Button button7;
	Button button8;
	Button button9;
	Button buttonClear;
	Button buttonEqual;
	TickerView timerView;
	TickerView scoreText;
	/**
	 * Remaining time in milliseconds, starting at 60 seconds. Every tick refreshes it, and it is
	 * the base used whenever time is added or removed.
	 */
	long millisLeft=60000;
	long seconds;
	long totalAddedTime=0;
	long milliseconds;

	String[] operatori = { "+", "-", "/", "X" };

	TextView resultTextView;
	TextView nr1;
	TextView nr2;
	TextView operatorView;
	int sk1;
	int sk2;
	String operator;
	/**
	 * Logged entries for correct answers. initControl creates it as an ArrayList, which the cast
	 * in onFinish relies on.
	 */
	List<String> list;
	List<String> listno;
	/**
	 * The running timer. It is replaced rather than adjusted, so the old one is cancelled first to
	 * keep two timers from ticking at once.
	 */
	MyCount counter;
	String timeText ="";
	/**
	 * The "PREFS" store shared with ScoreActivity, holding the high score, the one-time tip flags
	 * and the first-launch flag.
	 */
	SharedPreferences prefs =null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		getSupportActionBar().hide();
		prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
		initControl();
		initControlListener();

	}

	private void initControlListener() {
		button0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("0");
			}
		});
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("1");
			}
		});

		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("2");
			}
		});

		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("3");
			}
		});

		button4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("4");
			}
		});

		button5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("5");
			}
		});

		button6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("6");
			}
		});

		button7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("7");
			}
		});

		button8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("8");
			}
		});

		button9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onNumberButtonClicked("9");
			}
		});


		buttonClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClearButtonClicked();
			}
		});
		buttonEqual.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				calculateResult();
			}
		});

	}

	/**
	 * Updates the result textView with an empty string
	 */
	private void onClearButtonClicked() {
		resultTextView.setText("");
	}


	/**
	 * This is the event handler for Number Button Click Event
	 */
	private void onNumberButtonClicked(String number) {
		// Caps the typed answer at four digits: with "123" shown, a fourth digit is added; with
		// "1234" shown, further presses are ignored.
		if(resultTextView.getText().toString().length()+1<5) {
			// Get result value from the resultTextView
			String result = resultTextView.getText().toString();

			// Combine the result and the pressed number together
			result += number;

			// Update the resultTextView
				resultTextView.setText(result);
		}
	}


	/**
	 * Parses both operands and the typed answer, computes the expected value for the current
	 * operator and scores the attempt. An empty answer makes parseInt throw, and the catch block
	 * treats that as a wrong answer. Division is integer division, but newNumbers only draws pairs
	 * that divide evenly, e.g. 84 / 7 = 12.
	 */
	private void calculateResult() {
		try {
			sk1 = Integer.parseInt(nr1.getText().toString());
			sk2 = Integer.parseInt(nr2.getText().toString());

			int resultInt  =Integer.parseInt(resultTextView.getText().toString());
			int result = 0;
			// checking operators

			switch(operator) {
				case "+" :
					result = sk1 + sk2;
					break;
				case "-":
					result = sk1 - sk2;
					break;
				case "/":
					result = sk1 / sk2;
					break;
				case "X":
					result = sk1 * sk2;
					break;
			}
		// On a match the score rises first, so changeBack picks its palette from the new score.
		// Then a fresh question is drawn and one second is added.
		if (result == resultInt) {
		score += 100;
		scoreText.setText(String.valueOf(score));

			addAnswer(true,nr1.getText().toString(),nr2.getText().toString(), operator,"=",resultTextView.getText().toString(),"t");

		changeBack();
		newNumbers();
		addTime();

			// The flag makes this tip appear only on the first correct answer.
			if (prefs.getBoolean("firstShowCorrect", true)) {
				tipShow("Correct answer increases score by 100 and adds 1 second to time");
				prefs.edit().putBoolean("firstShowCorrect", false).commit();
			}

	}else{

		// The score is floored at zero: 100 becomes 50, and 0 stays 0.
		if((score - 50) < 0){
			score=0;
		}else score -= 50;

			addAnswer(false,nr1.getText().toString(),nr2.getText().toString(), operator,"=",resultTextView.getText().toString(),"f");

		// show score;
			scoreText.setText(String.valueOf(score));
		// generate new numbers
		newNumbers();
		// remove time
		removeTime();
	}
		}catch(NumberFormatException ex){
			// A non-numeric answer is logged with an empty answer part, e.g. "3 + 4 =  f ". That
			// entry still ends with the "f " marker AnswerAdapter reads.
			addAnswer(false,nr1.getText().toString(),nr2.getText().toString(), operator,"=","","f");

			if((score - 50) < 0){
				score=0;
			}else score -= 50;
			scoreText.setText(String.valueOf(score));
			// remove time
			removeTime();

			newNumbers();

			// This tip is shown only from this branch, so a wrong numeric answer does not trigger
			// it.
			if (prefs.getBoolean("firstShowInc", true)) {
				tipShow("Incorrect answer descreses score by 50 and removes 6 seconds from time");
				prefs.edit().putBoolean("firstShowInc", false).commit();
			}


		}
	}

	/**
	 * Restarts the clock with one extra second, e.g. 12,340 ms left becomes 13,340 ms.
	 */
	private void addTime(){
		counter.cancel();
			counter = new MyCount(millisLeft + 1000, 1);
			counter.start();
	}


	@Override
	public void onBackPressed()
	{
		finish();
	}

	/**
	 * Leaving the screen cancels the timer and ends the game, so onFinish never runs: no score
	 * screen opens and the high score is not updated.
	 */
	@Override
	public void onPause() {
		super.onPause();
		counter.cancel();
		finish();
	}

	/**
	 * Six seconds are taken only when more than six remain. With 5,000 ms left, the current timer
	 * keeps running unchanged.
	 */
	private void removeTime(){
		if(millisLeft - 6000 >0) {
			counter.cancel();
			counter = new MyCount(millisLeft - 6000, 1);
			counter.start();
		}

	}


/**
 * Inner timer that writes the activity's time fields and ends the game. Its 1 ms tick interval
 * keeps millisLeft close to the real remaining time.
 */
public class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			millisLeft = millisUntilFinished;
			seconds= millisLeft/1000;
			milliseconds = millisLeft - (millisLeft/1000)*1000;

			timeText = "TIME: " + seconds;
			timerView.setText(timeText);
		}

		@Override
		public void onFinish() {

			// Passes the score and both answer lists to ScoreActivity under the keys it reads. It
			// then stores the score if it beats the saved high score.
			Intent intent = new Intent(getBaseContext(), ScoreActivity.class);
			intent.putExtra("score",score);
			intent.putExtra("correct", (ArrayList<String>) list);
			intent.putExtra("incorrect", (ArrayList<String>) listno);
			startActivity(intent);
			int highscore = prefs.getInt("highscore", 0);
			if (highscore < score) {
				prefs.edit().putInt("highscore", score).commit();
			}

			finish();
		}
	}

	/**
	 * Joins the non-null parts with a space after each, so a correct 7 X 3 = 21 becomes "7 X 3 =
	 * 21 t ". The trailing marker is what AnswerAdapter colours by.
	 */
	private void addAnswer(boolean correct,String sk1,String sk2, String operation,String equals,String answer, String tf) {

		StringBuilder b = new StringBuilder();
		for (String s : Arrays.asList(sk1,operation, sk2, equals,answer,tf)) {
			if (s != null) {
				b.append(s).append(' ');
			}
		}

		if(correct) {
			list.add(b.toString());
		}else listno.add(b.toString());
	}

	/**
	 * Sets a random start colour from a palette and that palette's primary end colour. The score
	 * only moves in steps of 50 from 0, so the bands are: red up to 500, blue 550 to 1000, green
	 * 1050 to 1500, yellow from 1550.
	 */
	private void changeBack() {

		if(score <= 500) {
			int[] colors = getResources().getIntArray(R.array.redColors);
			Random rnd = new Random();
			int newcolor = colors[rnd.nextInt(colors.length)];
			layout.setEndColor(ContextCompat.getColor(this, R.color.redPrimary)).setStartColor(newcolor)
					.setOrientation(GradientDrawable.Orientation.TL_BR);
		}else if(score > 500 && score < 1001) {
			int[] colors = getResources().getIntArray(R.array.blueColors);
			Random rnd = new Random();
			int newcolor = colors[rnd.nextInt(colors.length)];
			layout.setEndColor(ContextCompat.getColor(this, R.color.bluePrimary)).setStartColor(newcolor)
					.setOrientation(GradientDrawable.Orientation.TL_BR);

		}else if(score > 1001 && score < 1501) {
			int[] colors = getResources().getIntArray(R.array.greenColors);
			Random rnd = new Random();
			int newcolor = colors[rnd.nextInt(colors.length)];
			layout.setEndColor(ContextCompat.getColor(this, R.color.greenPrimary)).setStartColor(newcolor)
					.setOrientation(GradientDrawable.Orientation.TL_BR);

		}
		else if(score >= 1500) {
			int[] colors = getResources().getIntArray(R.array.yellowColors);
			Random rnd = new Random();
			int newcolor = colors[rnd.nextInt(colors.length)];
			layout.setEndColor(ContextCompat.getColor(this, R.color.yellowPrimary)).setStartColor(newcolor)
					.setOrientation(GradientDrawable.Orientation.TL_BR);
		}

	}


	/**
	 * Clears the typed answer, draws a random operator and fills the operand views so that every
	 * answer is a whole non-negative number no larger than 100.
	 */
	private void newNumbers() {
		onClearButtonClicked();
		nr1 = findViewById(R.id.pirmaissk);
		nr2 = findViewById(R.id.otraissk);
		operatorView = findViewById(R.id.operacija);
		Random rnd = new Random();
		int i = rnd.nextInt(operatori.length);
		operator = operatori[i];
		operatorView.setText(operator);

		if(operator == "/"){
			// Both operands lie in 1..100 and are redrawn until the first is divisible by the
			// second. This way the divisor is never 0 and the quotient is whole, e.g. 84 and 7.
			int min=1;
			int max=100;
			int number1 = getRandomNumberInRange(min,max);
			int number = getRandomNumberInRange(min,max);
				// Generate until we find a pair
				while (number1 % number != 0) {
					// Generate new random pair
						number1 = getRandomNumberInRange(min,max);
						number = getRandomNumberInRange(min,max);
				}
			nr1.setText(String.valueOf(number1));
			nr2.setText(String.valueOf(number));
		}
		else if(operator == "X") {
			// The first factor is 0..20 and the second 0..10; a pair is redrawn while its product
			// is over 99, e.g. 15 and 7 (105) is rejected.
			int min=0;
			int max=20;
			int number1 = getRandomNumberInRange(min,max);
			int number = getRandomNumberInRange(0,10);
			while ((number1 * number)>99) {
				// Generate new random pair
				number1 = getRandomNumberInRange(min,max);
				number = getRandomNumberInRange(0,10);
			}
			nr1.setText(String.valueOf(number1));
			nr2.setText(String.valueOf(number));

			if((number1==0 || number==0)&& prefs.getBoolean("tipr",true)) {
				tipShow("Multiplying any number by 0 result always = 0");
				prefs.edit().putBoolean("tipr",false).commit();
			}
		}

		else if(operator == "+") {
			nr1.setText(String.valueOf(getRandomNumberInRange(0, 40)));
			nr2.setText(String.valueOf(getRandomNumberInRange(0, 40)));
		}
		else if(operator == "-") {
			// The first operand is 0..60 and the second 0..30, redrawn until the difference is not
			// negative.
			int min=0;
			int max=60;
			int number1 = getRandomNumberInRange(min,max);
			int number = getRandomNumberInRange(min,30);
			while(number1-number <0){
				number1 = getRandomNumberInRange(min,max);
				number = getRandomNumberInRange(min,30);
			}
			nr1.setText(String.valueOf(number1));
			nr2.setText(String.valueOf(number));
		}

	}

	/**
	 * Returns a value in min..max with both ends included: (0, 40) gives nextInt(41) + 0, so 0
	 * through 40. Throws unless min is below max.
	 */
	private static int getRandomNumberInRange(int min, int max) {

		if (min >= max) {
			throw new IllegalArgumentException("max must be greater than min");
		}

		Random r = new Random();
		return r.nextInt((max - min) + 1) + min;
	}

	private void tipShow(String message) {
		Flashbar flashbar = new Flashbar.Builder(this)
				.gravity(Flashbar.Gravity.TOP)
				.backgroundColor(Color.parseColor("#00C853"))
				.duration(5000)
				.title("Tip")
				.message(message)
				.enterAnimation(FlashAnim.with(this)
						.animateBar()
						.duration(400)
						.slideFromLeft()
						.overshoot())
				.exitAnimation(FlashAnim.with(this)
						.animateBar()
						.duration(250)
						.slideFromLeft()
						.accelerate())
				.showIcon()
				.icon(R.drawable.ic_info)
				.iconColorFilterRes(R.color.white)
				.iconAnimation(FlashAnim
						.with(this)
						.animateIcon()
						.pulse()
						.alpha()
						.duration(750)
						.accelerate())
				.build();

		flashbar.show();
	}

	/**
	 * Finds the views, creates the answer lists and draws the first question before sk1 and sk2
	 * are parsed, since those views must already hold numbers. Then it starts the 60-second timer.
	 * On first launch it stores a high score of 0 and clears the launch0 flag.
	 */
	private void initControl() {

		button0 = findViewById(R.id.button0);
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		button4 = findViewById(R.id.button4);
		button5 = findViewById(R.id.button5);
		button6 = findViewById(R.id.button6);
		button7 = findViewById(R.id.button7);
		button8 = findViewById(R.id.button8);
		button9 = findViewById(R.id.button9);
		layout = findViewById(R.id.gradient);

		buttonClear = findViewById(R.id.buttonClear);
		buttonEqual = findViewById(R.id.buttonEqual);
		timerView = findViewById(R.id.timerView);
		timerView.setCharacterLists(TickerUtils.provideNumberList());

		resultTextView = findViewById(R.id.result);

		nr1 = findViewById(R.id.pirmaissk);
		nr2 = findViewById(R.id.otraissk);
		operatorView = findViewById(R.id.operacija);
		operator = operatorView.getText().toString();
		list = new ArrayList<String>();
		listno = new ArrayList<String>();

		scoreText = findViewById(R.id.score);
		scoreText.setCharacterLists(TickerUtils.provideNumberList());
		score = 0;
		newNumbers();

		sk1 = Integer.parseInt(nr1.getText().toString());
		sk2 = Integer.parseInt(nr2.getText().toString());

		counter =  new MyCount(millisLeft + totalAddedTime, 1);
		counter.start();

		boolean launch0=prefs.getBoolean("launch0", true);
		prefs.getInt("highscore", 0);
		if(launch0){
			prefs.edit().putInt("highscore",0).commit();
			prefs.edit().putBoolean("launch0", false).commit();
		}

	}

	}
