/*
 * Shows the home layout with the action bar hidden and wires its two buttons: play starts
 * MainActivity and instructions starts Instructions, and each then finishes this screen so Back
 * from the next screen does not return here.
 */
package test.krists.lv.reizini;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The launcher: starts a round or opens the instructions.
 */
public class HomeScreen extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_screen);

		// getSupportActionBar() returns null when the theme has no action bar, so this line relies
		// on the theme supplying one.
		getSupportActionBar().hide();
		Button playButton = findViewById(R.id.playButton);
		Button instructionsButton = findViewById(R.id.instructionsButton);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getBaseContext(), MainActivity.class));
				finish();
			}
		});
		instructionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(getBaseContext(), Instructions.class));
				finish();
			}
		});
	}
}
