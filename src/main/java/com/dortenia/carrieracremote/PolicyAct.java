/*
 * An activity that only inflates the policy layout on creation and keeps no state of its own.
 */
package com.dortenia.carrieracremote;

import android.app.Activity;
import android.os.Bundle;

/** Privacy policy screen, opened from the main screen's popup. */
public class PolicyAct extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.policy);
	}
}
