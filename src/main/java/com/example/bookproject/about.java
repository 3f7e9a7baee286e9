/*
 * Shows the about layout as a screen; the class itself keeps no state.
 */
package com.example.bookproject;

import android.app.Activity;
import android.os.Bundle;

public class about extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
