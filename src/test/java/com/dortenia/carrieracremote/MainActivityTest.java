/*
 * Robolectric tests of the main screen. Before each test, a fresh MainActivity is built and taken
 * through its lifecycle. The tests then drive the list, the overflow popup and the exit dialog by
 * clicks, and read the intents the activity started back from its shadow.
 */
package com.dortenia.carrieracremote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Opens the popup through the mores button, taps the view with this id and checks that the
	 * popup closed. It returns the next started intent, or null when the tap started nothing.
	 */
	private Intent tapInPopup(int id) {
		main.mores.performClick();
		assertTrue(main.mPopupWindow.isShowing());
		main.mPopupWindow.getContentView().findViewById(id).performClick();
		assertFalse(main.mPopupWindow.isShowing());
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Checks that the chooser wraps an ACTION_SEND intent whose text ends in this package's store
	 * id, so the shared link points at this app.
	 */
	private static void assertShareChooser(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.endsWith("details?id=com.dortenia.carrieracremote"));
	}

	@Test
	public void listShowsBothRemotes() {
		assertEquals(2, main.LIST.getAdapter().getCount());
		assertEquals("Carrier AC1", main.LIST.getAdapter().getItem(0));
		assertEquals("Carrier AC2", main.LIST.getAdapter().getItem(1));
	}

	@Test
	public void tappingARemoteStoresItAndOpensIt() {
		// A click with a null view whose position and id are both 1, which is the second row.
		main.LIST.performItemClick(null, 1, 1);
		assertEquals("Carrier AC2", main.getSharedPreferences("spwremote", Context.MODE_PRIVATE)
				.getString("ACRemote", null));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(Remotes.class.getName(), next.getComponent().getClassName());
		// Builds the started Remotes screen from that intent to check that the remote's name
		// reached it as the title.
		assertEquals("Carrier AC2", Robolectric.buildActivity(Remotes.class, next).setup().get().getTitle());
	}

	@Test
	public void popupSharesTheApp() {
		assertShareChooser(tapInPopup(R.id.sapp));
	}

	@Test
	public void popupRatesOnTheStorePage() {
		Intent rate = tapInPopup(R.id.rapp);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.dortenia.carrieracremote"),
				rate.getData());
	}

	@Test
	public void popupSearchesTheStoreForMoreAppsOnlyWhereOneIsInstalled() {
		Intent search = tapInPopup(R.id.mapp);
		assertEquals(Uri.parse("market://search?q=Dortenia"), search.getData());
		assertTrue((search.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);

		// With no store app to handle it, starting the search throws and the tap does nothing.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// tapInPopup still asserts that the popup closed, so it must close even when the start
		// fails.
		assertNull(tapInPopup(R.id.mapp));
	}

	@Test
	public void popupOpensThePolicy() {
		Intent policy = tapInPopup(R.id.papp);
		assertEquals(PolicyAct.class.getName(), policy.getComponent().getClassName());
		PolicyAct act = Robolectric.buildActivity(PolicyAct.class, policy).setup().get();
		ViewGroup content = act.findViewById(android.R.id.content);
		// The policy layout is expected to hold a ScrollView whose first child is the TextView.
		TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		assertEquals(act.getString(R.string.policy_text), text.getText().toString());
	}

	private Dialog pressBack() {
		main.onBackPressed();
		// getLatestDialog gives the last dialog shown, so each pressBack returns the newly shown
		// exit dialog.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void exitDialogYesFinishesTheApp() {
		Dialog dialog = pressBack();
		// isFinishing stays false until Yes, so only that button ends the activity.
		assertFalse(main.isFinishing());
		dialog.findViewById(R.id.yes).performClick();
		assertTrue(main.isFinishing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void exitDialogNoAndBackdropCloseIt() {
		Dialog dialog = pressBack();
		dialog.findViewById(R.id.no).performClick();
		assertFalse(dialog.isShowing());
		dialog = pressBack();
		// maula is treated as the backdrop: tapping it dismisses the dialog without finishing.
		dialog.findViewById(R.id.maula).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void exitDialogSharesTheApp() {
		Dialog dialog = pressBack();
		dialog.findViewById(R.id.shary).performClick();
		assertFalse(dialog.isShowing());
		assertShareChooser(shadowOf(main).getNextStartedActivity());
	}
}
