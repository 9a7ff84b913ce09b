/*
 * Shows a fixed English help text about seeds and deck desynchronization in the instrukcja layout,
 * and closes the screen when its button is pressed.
 */
package com.alvovel.monika.monsterai2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ResetInstrukcja extends Activity{

	TextView t;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.instrukcja);
				
		String s  = "Seed is used to set the order of the cards in the decks on different devices.\n\n" +
				"If you desynchronize deck i.e. due to drawing different number of cards:\n" +
				"1. Remove desynchronized monster decks.\n" +
				"2. Use second seed";
		
		t = (TextView) findViewById(R.id.textView);		
		t.setText(s);            

		Button zamknijBtn = (Button) findViewById(R.id.button);
		 zamknijBtn.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 cancelDialog();
			 }
		 });
	}
	
	/**
	 * Finishes the activity; this is the only action of the button wired in onCreate.
	 */
	private void cancelDialog() {
		this.finish();
	}
}
