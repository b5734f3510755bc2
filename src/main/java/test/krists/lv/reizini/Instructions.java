/*
 * Shows an instructions screen with the action bar hidden and a button that goes back to the home
 * screen.
 */
package test.krists.lv.reizini;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class Instructions extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instructions);

		getSupportActionBar().hide();
		Button homeButton = findViewById(R.id.homebutton);

		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Finishing after starting HomeScreen takes this screen off the back stack.
				Intent intent = new Intent(getBaseContext(), HomeScreen.class);
				startActivity(intent);
				finish();
			}
		});

	}
}
