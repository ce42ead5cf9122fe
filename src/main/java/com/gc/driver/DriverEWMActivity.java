/*
 * Shows a fixed layout whose back button is wired to EwmCloseClickListener.
 */
package com.gc.driver;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class DriverEWMActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ewm);
		View backButton = findViewById(R.id.btn_back);
		// The listener gets this activity, so it can act on it.
		backButton.setOnClickListener(new EwmCloseClickListener(this));
	}
}
