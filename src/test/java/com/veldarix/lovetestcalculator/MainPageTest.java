/*
 * Robolectric tests of the app's first screen and of the get-more image found on every screen.
 * launch() finds the activity the manifest marks MAIN/LAUNCHER and builds it through setup(), so
 * each test starts from whatever a launcher would open. The tests check that screen's layout and
 * that its love button starts Love_name_page. A last test uses the name screen and
 * ResultPageTest.resultScreen() to check that each of the three screens fires a market search and
 * copes when no app can open it.
 */
package com.veldarix.lovetestcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {

	/** Starts the activity that the manifest names for MAIN/LAUNCHER, as a launcher would. */
	static Activity launch() throws Exception {
		// setPackage limits the query to this app, so launcher entries from other packages are not
		// counted.
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// Exactly one launcher activity is required: zero or several fail here instead of one
		// being picked arbitrarily.
		assertEquals(1, found.size());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(found.get(0).activityInfo.name);
		// setup() drives the activity to resumed and visible, so its views are attached and
		// isShown() can be true.
		return Robolectric.buildActivity(type, launcher).setup().get();
	}

	@Test
	public void startsFromLauncherWithItsLayoutAndAds() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof lovecal_main_page);
		assertTrue(main.findViewById(R.id.btnlove_cal).isShown());
		// The adView id must inflate as an AdView.
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
	}

	@Test
	public void loveButtonOpensNameScreen() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.btnlove_cal).performClick();
		// getNextStartedActivity hands back the recorded intent and removes it, so each click is
		// checked on its own.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(Love_name_page.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void getMoreOpensMarketSearchOnEachScreen() throws Exception {
		Activity[] screens = { launch(), Robolectric.setupActivity(Love_name_page.class),
				ResultPageTest.resultScreen() };
		for (Activity screen : screens) {
			screen.findViewById(R.id.imgGetMore).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse("market://search?q=pub:Sample Apps Studio"), started.getData());
		}
		// With no app for market: links, each screen stays open and says so.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (Activity screen : screens) {
			screen.findViewById(R.id.imgGetMore).performClick();
			assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast());
		}
	}
}
