/*
 * Ends a quiz round. It shows the passed score and the stored high score, and loads an
 * interstitial ad that appears as soon as it is ready. A dialog lists every logged answer,
 * coloured by AnswerAdapter. The home button returns to HomeScreen, and back just closes the
 * screen.
 */
package test.krists.lv.reizini;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;

public class ScoreActivity extends AppCompatActivity {
	int score =0;
	int highscore=0;
	SharedPreferences prefs = null;
	ArrayList<String> correct;
	ArrayList<String> incorrect;

	private InterstitialAd mInterstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score2);

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		// The ad is shown from onAdLoaded, so it appears whenever loading finishes.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				mInterstitialAd.show();
			}
		});


		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			score = extras.getInt("score");
			correct = getIntent().getStringArrayListExtra("correct");
			incorrect = getIntent().getStringArrayListExtra("incorrect");
			// Incorrect entries are appended to the correct list, so the dialog shows one combined
			// list with correct answers first.
			correct.addAll(incorrect);

		}
		getSupportActionBar().hide();
		Button highScoreText = findViewById(R.id.highscore);
		Button homeButton = findViewById(R.id.HomeButton);
		Button resultShow = findViewById(R.id.resultShow);
		Button scoreShow = findViewById(R.id.currentScore);

		prefs = getSharedPreferences("PREFS", MODE_PRIVATE);
		// Read from the same "PREFS" store that MainActivity updates when its timer finishes.
		highscore = prefs.getInt("highscore", 0);

		highScoreText.setText("Highscore: "+String.valueOf(highscore));
		scoreShow.setText("Current score: "+String.valueOf(score));

		final AnswerAdapter adapter = new AnswerAdapter(this, correct);

		// Built once here and shown only from the results button; tapping an item does nothing.
		final DialogPlus dialog = DialogPlus.newDialog(this)
				.setAdapter(adapter)
				.setCancelable(true)
				.setOnItemClickListener(new OnItemClickListener() {
					@Override
					public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
					}
				})
				.setExpanded(true) // This will enable the expand feature
				.create();

		resultShow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.show();
			}
		});

		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing after opening HomeScreen keeps this screen off the back stack.
				Intent intent = new Intent(getBaseContext(), HomeScreen.class);
				startActivity(intent);
				finish();
			}
		});


	}

	@Override
	public void onBackPressed()
	{
		finish();
	}

}
