/*
 * Robolectric tests of the main screen and of menu navigation. ENTRIES and SCREENS are parallel
 * arrays: clicking the menu entry at index i must start the activity at index i. The first test
 * checks the main layout, the action bar and that the menu holds exactly those five entries. The
 * second test clicks every entry on each screen that has a menu. It then follows the help button,
 * the license entry and the about entry into their screens and checks what each one shows.
 */
package elrovel.formulacompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The order must match SCREENS; swapping two ids here would pair each click with the wrong
	 * expected activity.
	 */
	private static final int[] ENTRIES = {R.id.chek_formla, R.id.about_text, R.id.saved_equations,
			R.id.help_text, R.id.license_kaid};
	private static final Class<?>[] SCREENS = {EqCheck.class, AboutActivity.class,
			SavedEquations.class, HelpActivity.class, LicenseActivity.class};

	@Test
	public void startsWithLayoutActionBarAndFiveMenuEntries() {
		// setup() takes the activity through create, start and resume, so its views and action bar
		// exist.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(main.findViewById(R.id.et));
		assertNotNull(main.findViewById(R.id.letter_text));
		assertNotNull(main.getSupportActionBar());

		// onCreateOptionsMenu fills a bare RoboMenu directly, so an equal size means the menu has
		// no entries beyond the five.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(ENTRIES.length, menu.size());
		for (int entry : ENTRIES) {
			assertNotNull(menu.findItem(entry));
		}
	}

	@Test
	public void menuEntriesAndHelpButtonOpenTheirScreens() throws Exception {
		// AboutActivity is left out: its onCreate only sets a layout.
		Class<?>[] withMenu = {MainActivity.class, EqCheck.class, SavedEquations.class,
				HelpActivity.class, LicenseActivity.class};
		for (Class<?> screen : withMenu) {
			Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
			for (int i = 0; i < ENTRIES.length; i++) {
				// clickMenuItem answers true only when the activity handles the item.
				// getNextStartedActivity removes the intent from the queue, so each check sees
				// only the intent from this click.
				assertTrue(shadowOf(activity).clickMenuItem(ENTRIES[i]));
				assertEquals(screen + " entry " + i, SCREENS[i].getName(),
						shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
			}
		}

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.help_button).performClick();
		Intent help = shadowOf(main).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		// HelpActivity is built from the intent the button sent, so any extras it carries reach
		// the new screen.
		assertPage(Robolectric.buildActivity(HelpActivity.class, help).setup().get(), R.id.webView,
				"a.htm", "(A)op(B)");

		// This click's result is not checked again; the loop above has already done that for this
		// entry.
		shadowOf(main).clickMenuItem(R.id.license_kaid);
		assertPage(Robolectric.buildActivity(LicenseActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get(), R.id.webView2,
				"copyright.htm", "Apache License");

		shadowOf(main).clickMenuItem(R.id.about_text);
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		TextView text = (TextView) about.findViewById(R.id.about_body);
		assertTrue(text.getText().toString().contains("rearranges an equation"));
	}

	private static void assertPage(Activity screen, int webViewId, String asset, String content)
			throws Exception {
		WebView webView = screen.findViewById(webViewId);
		assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
		try (InputStream page = screen.getAssets().open(asset)) {
			assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains(content));
		}
	}
}
