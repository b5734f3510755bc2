/*
 * Shows each logged quiz answer as a list row. The trailing "t " or "f " marker that
 * MainActivity's addAnswer appends decides the row colour, and the marker is removed from the text
 * shown.
 */
package test.krists.lv.reizini;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class AnswerAdapter extends ArrayAdapter<String> {

	private final Activity context;

	private final ArrayList<String> answer;

	public AnswerAdapter(Activity context, ArrayList<String> answer) {
		super(context, R.layout.listview_row, answer);
		this.context = context;
		this.answer = answer;
	}

	/**
	 * Each entry must be at least two characters long, because its last two characters are read as
	 * the marker.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Create inflater
		LayoutInflater inflater = context.getLayoutInflater();
		// Get rowView from inflater
		View rowView = inflater.inflate(R.layout.listview_row, null, true);

		// Get answer text & color views from the rowView
		TextView answerText = rowView.findViewById(R.id.answer);
		LinearLayout linearLayout = rowView.findViewById(R.id.colorAnswer);

		// Set the text and color depending on the trailing "t "/"f " marker
		 if (answer.get(position).substring(answer.get(position).length()-2).equalsIgnoreCase("t ")) {
			// For "7 X 3 = 21 t " the row turns green and shows the entry without "t ". An "f "
			// ending turns it red, and any other ending keeps the layout's own colour and text.
			linearLayout.setBackgroundColor(Color.parseColor("#99cc00"));
			 answerText.setText(answer.get(position).replace("t ",""));
		}
		else if (answer.get(position).substring(answer.get(position).length()-2).equalsIgnoreCase("f ")){
			 linearLayout.setBackgroundColor(Color.parseColor("#ff4545"));
			 answerText.setText(answer.get(position).replace("f ",""));
		}

			// Return rowView
		return rowView;
	}
}
