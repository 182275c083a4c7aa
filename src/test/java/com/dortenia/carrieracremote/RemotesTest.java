/*
 * Robolectric tests of the remote screen. Each test opens a remote by clicking a row of a new main
 * list and clicks its buttons. It then compares what EmitterStandIn or the IRBlaster class
 * recorded with codes read straight from that remote's asset file. Stored codes are 38000 followed
 * by a pattern in carrier cycles. The default path is expected to send microseconds, while the
 * IRst preference and the compat branch send the cycles unchanged. Preferences written by
 * setPreference persist within a test, so later opens in the same test see them.
 */
package com.dortenia.carrieracremote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;

import com.lge.hardware.IRBlaster.IRBlaster;

import host.ir.EmitterStandIn;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RemotesTest {

	/**
	 * Replaced in setUp for each test, so lastPattern starts null.
	 */
	private EmitterStandIn emitter;

	@Before
	public void setUp() {
		emitter = EmitterStandIn.register();
	}

	/** Taps the remote at this position of the main list and opens the screen that it starts. */
	private static Remotes open(int position) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.LIST.performItemClick(null, position, position);
		Intent next = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(Remotes.class, next).setup().get();
	}

	private static void setPreference(String key, boolean value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("spwremote", Context.MODE_PRIVATE)
				.edit().putBoolean(key, value).commit();
	}

	/** The pattern stored in the remote's asset file, in carrier cycles after its 38000 Hz. */
	private static int[] cycles(String remote, String key) throws Exception {
		// Reads the file from the source tree relative to the working directory, not through the
		// app's AssetManager. Its top-level object is keyed by the remote's name, and each code is
		// a comma-separated string.
		String json = new String(Files.readAllBytes(Paths.get("src/main/assets/accodes", remote)), "UTF-8");
		String[] parts = new JSONObject(json).getJSONObject(remote).getString(key).split(",");
		// The first field is the frequency and the rest is the pattern: "38000,342,171" gives
		// {342, 171}.
		assertEquals("38000", parts[0]);
		int[] pattern = new int[parts.length - 1];
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = Integer.parseInt(parts[i + 1]);
		}
		return pattern;
	}

	/** The same pattern in microseconds at 38000 Hz: the frame uses only these four lengths. */
	private static int[] micros(String remote, String key) throws Exception {
		int[] pattern = cycles(remote, key);
		for (int i = 0; i < pattern.length; i++) {
			// Each expected value is the cycle count times 1,000,000 / 38000, rounded down: 342
			// gives 9000, 64 gives 1684.2 so 1684, and 21 gives 552.6 so 552. Any other count
			// fails the test.
			switch (pattern[i]) {
				case 342: pattern[i] = 9000; break;
				case 171: pattern[i] = 4500; break;
				case 64: pattern[i] = 1684; break;
				case 21: pattern[i] = 552; break;
				default: throw new AssertionError(pattern[i]);
			}
		}
		return pattern;
	}

	private void assertSent(String remote, String key) throws Exception {
		assertEquals(38000, emitter.lastFrequency);
		assertArrayEquals(key, micros(remote, key), emitter.lastPattern);
	}

	private static int shownImage(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void powerOnSendsItsCodeAndShowsCoolAt24() throws Exception {
		Remotes remote = open(0);
		remote.findViewById(R.id.button_0).performClick();
		assertSent("Carrier AC1", "Power On");
		// Power on is expected to set the display to cool mode at 24.
		assertEquals("Power On , Cool ", remote.textMode.getText().toString());
		assertEquals("24", remote.textTemp.getText().toString());
	}

	@Test
	public void powerOffSendsAndClears() throws Exception {
		Remotes remote = open(1);
		remote.findViewById(R.id.button_1).performClick();
		assertSent("Carrier AC2", "Power Off");
		assertEquals("Power Off", remote.textMode.getText().toString());
		assertEquals(" ", remote.textTemp.getText().toString());
	}

	@Test
	public void modeStepsThroughTheModesAndKeepsTheHighlightAcrossARestart() throws Exception {
		Remotes remote = open(0);
		String[] modes = { "Cool", "Dry", "Fan", "Heat", "Auto" };
		// The first press sends Cool, so the cycle starts there; after Auto, two more presses wrap
		// through Cool to Dry, as the checks below show.
		for (String mode : modes) {
			remote.findViewById(R.id.button_3).performClick();
			assertSent("Carrier AC1", mode);
			assertEquals("Mode " + mode, remote.textMode.getText().toString());
		}
		assertEquals(R.drawable.auto_press, shownImage(remote.ivm1));
		remote.findViewById(R.id.button_3).performClick();
		remote.findViewById(R.id.button_3).performClick();
		assertEquals(R.drawable.dry_press, shownImage(remote.ivm3));
		assertEquals(R.drawable.cool_unpress, shownImage(remote.ivm2));

		// A new screen for the same remote restores the Dry highlight and continues with Fan, so
		// the mode position outlives the screen.
		Remotes again = open(0);
		assertEquals(R.drawable.dry_press, shownImage(again.ivm3));
		assertEquals(R.drawable.auto_unpress, shownImage(again.ivm1));
		again.findViewById(R.id.button_3).performClick();
		assertSent("Carrier AC1", "Fan");
		assertEquals(R.drawable.fan_press, shownImage(again.ivm4));
	}

	@Test
	public void fanStepsTheImageAndSendsEachSpeed() throws Exception {
		Remotes remote = open(0);
		assertEquals(R.drawable.x1, shownImage(remote.FAN));
		String[] speeds = { "Fan Medium", "Fan High", "Fan Low" };
		int[] images = { R.drawable.x2, R.drawable.x3, R.drawable.x1 };
		for (int i = 0; i < speeds.length; i++) {
			remote.findViewById(R.id.button_4).performClick();
			assertSent("Carrier AC1", speeds[i]);
			assertEquals(images[i], shownImage(remote.FAN));
		}
	}

	@Test
	public void temperatureRunsFrom18To30AndStopsAtBothEnds() throws Exception {
		Remotes remote = open(0);
		// On a new screen the first up press sends the code for 18, and each further press adds
		// one.
		for (int t = 18; t <= 30; t++) {
			remote.findViewById(R.id.button_2).performClick();
			assertSent("Carrier AC1", "Cool Temp " + t);
			assertEquals(String.valueOf(t), remote.textTemp.getText().toString());
		}
		// Clearing lastPattern makes a press that sends nothing show as null: at 30 the press
		// sends nothing and 30 stays.
		emitter.lastPattern = null;
		remote.findViewById(R.id.button_2).performClick();
		assertNull(emitter.lastPattern);
		assertEquals("30", remote.textTemp.getText().toString());

		for (int t = 29; t >= 18; t--) {
			remote.findViewById(R.id.button_6).performClick();
			assertSent("Carrier AC1", "Cool Temp " + t);
		}
		emitter.lastPattern = null;
		remote.findViewById(R.id.button_6).performClick();
		assertNull(emitter.lastPattern);
		assertEquals("18", remote.textTemp.getText().toString());
		// One press up from the 18 floor sends 19, so both ends clamp rather than wrap.
		remote.findViewById(R.id.button_2).performClick();
		assertSent("Carrier AC1", "Cool Temp 19");
	}

	@Test
	public void swingAlternatesItsTwoCodes() throws Exception {
		Remotes remote = open(0);
		remote.findViewById(R.id.button_5).performClick();
		assertSent("Carrier AC1", "Swing 1");
		remote.findViewById(R.id.button_5).performClick();
		assertSent("Carrier AC1", "Swing 2");
		remote.findViewById(R.id.button_5).performClick();
		assertSent("Carrier AC1", "Swing 1");
	}

	@Test
	public void aModeIconSendsItsOwnCode() throws Exception {
		Remotes remote = open(1);
		// A direct tap on this icon sends Heat and shows the mode name without the Mode prefix.
		remote.ivm5.performClick();
		assertSent("Carrier AC2", "Heat");
		assertEquals("Heat", remote.textMode.getText().toString());
	}

	@Test
	public void addfavStoresTheRemote() {
		Remotes remote = open(1);
		// Called with a null View; the remote's name is expected under ACfav in the screen's
		// preferences.
		remote.Addfav(null);
		assertEquals("Carrier AC2", remote.preferences.getString("ACfav", null));
	}

	@Test
	public void backReturnsToTheList() {
		Remotes remote = open(0);
		remote.back.performClick();
		assertTrue(remote.isFinishing());
		assertEquals(MainActivity.class.getName(),
				shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theIRstPreferenceSendsTheCyclesUnconverted() throws Exception {
		// With IRst set, the default path sends the stored cycle counts without conversion.
		setPreference("IRst", true);
		open(0).findViewById(R.id.button_0).performClick();
		assertArrayEquals(cycles("Carrier AC1", "Power On"), emitter.lastPattern);
	}

	/** Runs the body as on a phone of this maker below Android M. */
	private static void belowM(String maker, ThrowingRunnable body) throws Throwable {
		// SDK_INT is restored in finally even when the body fails, so later tests see the real
		// level; 22 is below M, which is 23.
		int sdk = Build.VERSION.SDK_INT;
		ShadowBuild.setManufacturer(maker);
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
		try {
			body.run();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
	}

	@Test
	public void lgBranchSendsThroughTheBlasterConverted() throws Throwable {
		setPreference("LGIRst2", true);
		open(0).findViewById(R.id.button_0).performClick();
		// IRBlaster keeps its fields in static state that nothing here clears, so the blaster is
		// checked only for its latest value, never for null.
		assertEquals(38000, IRBlaster.lastFrequency);
		assertArrayEquals(micros("Carrier AC1", "Power On"), IRBlaster.lastPattern);
		assertNull(emitter.lastPattern);

		// Without LGIRst2, an LG phone below M takes the same branch unless LGIRst is set.
		setPreference("LGIRst2", false);
		belowM("lge", () -> {
			open(0).findViewById(R.id.button_1).performClick();
			assertArrayEquals(micros("Carrier AC1", "Power Off"), IRBlaster.lastPattern);
			assertNull(emitter.lastPattern);

			setPreference("LGIRst", true);
			open(0).findViewById(R.id.button_0).performClick();
			// The blaster still holds Power Off while the emitter got Power On, so LGIRst moves
			// sends to the consumer IR path.
			assertArrayEquals(micros("Carrier AC1", "Power Off"), IRBlaster.lastPattern);
			assertSent("Carrier AC1", "Power On");
		});
	}

	@Test
	public void htcBelowMTransmitsThroughTheCompatClassUnconverted() throws Throwable {
		belowM("HTC", () -> {
			Remotes remote = open(0);
			// No toast on opening means the compat start found the registered emitter.
			assertNull(ShadowToast.getLatestToast());
			remote.findViewById(R.id.button_0).performClick();
			assertEquals(38000, emitter.lastFrequency);
			assertArrayEquals(cycles("Carrier AC1", "Power On"), emitter.lastPattern);
		});
	}

	@Test
	public void withoutAnEmitterTheErrorToastShows() throws Throwable {
		// The service stays unavailable for the rest of the test, the belowM block included, which
		// is why the emitter has recorded nothing by the end.
		ShadowServiceManager.setServiceAvailability(Context.CONSUMER_IR_SERVICE, false);
		open(0).findViewById(R.id.button_0).performClick();
		assertEquals("Error transmitting IR signal... Your phone or tablet has IR ?",
				ShadowToast.getTextOfLatestToast());

		belowM("HTC", () -> {
			Remotes remote = open(0);
			// Here the error shows as the screen opens, and the button press then gives its own
			// transmit error.
			assertEquals("Error HTC IR...Your HTC has IR blaster? Visit the support website.",
					ShadowToast.getTextOfLatestToast());
			remote.findViewById(R.id.button_0).performClick();
			assertEquals("Error HTC IR transmitting.Your HTC has IR blaster ?", ShadowToast.getTextOfLatestToast());
		});
		assertNull(emitter.lastPattern);
	}
}
