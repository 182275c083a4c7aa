/*
 * Launches the app as a launcher would. It asks the package manager for the launch intent, loads
 * the activity class that intent names, builds that activity through its lifecycle and prints each
 * row of its list1 adapter to standard output. An emitter is registered first, so a consumer IR
 * service is published before the activity starts.
 */
package com.dortenia.carrieracremote;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import host.ir.EmitterStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part in starting the app: launches the activity that the manifest names for the
 * launcher and prints the names that the main list shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		EmitterStandIn.register();
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException when the named launcher class is not an Activity.
		Class<? extends Activity> launcher =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		ListView list = activity.findViewById(R.id.list1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			System.out.println(list.getAdapter().getItem(i));
		}
	}
}
