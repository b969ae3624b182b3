/*
 * Robolectric tests of Love_name_page, the screen that takes two names. test() fills both fields,
 * clicks btntest and returns the intent that started, or null when none did. ResultPageTest also
 * relies on this helper. The first test feeds rejected pairs in sequence and checks the toast,
 * which fields are cleared and which one takes focus. The second checks the intent to love_test2
 * and that a repeated pair reuses its stored percentage.
 */
package com.veldarix.lovetestcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NamePageTest {

	static Intent test(Love_name_page page, String yourName, String loverName) {
		((EditText) page.findViewById(R.id.edtyourname)).setText(yourName);
		((EditText) page.findViewById(R.id.edt2)).setText(loverName);
		page.findViewById(R.id.btntest).performClick();
		// The intent is consumed, so the next call sees only what its own click started.
		return shadowOf(page).getNextStartedActivity();
	}

	@Test
	public void checksShowFirstFailureAndOpenNothing() {
		Love_name_page page = Robolectric.setupActivity(Love_name_page.class);
		EditText your = page.findViewById(R.id.edtyourname);
		EditText lover = page.findViewById(R.id.edt2);

		assertNull(test(page, "", ""));
		assertEquals("Enter Your Name And Lover's Name", ShadowToast.getTextOfLatestToast());

		// Whitespace-only names count as empty, and both fields are emptied after this rejection.
		assertNull(test(page, "  ", " "));
		assertEquals("Enter Your Name And Lover's Name", ShadowToast.getTextOfLatestToast());
		assertEquals("", your.getText().toString());
		assertEquals("", lover.getText().toString());

		// When only your name is blank, only that field is cleared and the lover's name is kept.
		assertNull(test(page, " ", "Bob"));
		assertEquals("Enter Your Name ", ShadowToast.getTextOfLatestToast());
		assertEquals("", your.getText().toString());
		assertEquals("Bob", lover.getText().toString());

		assertNull(test(page, "Ann", " "));
		assertEquals("Enter Your Lover's Name ", ShadowToast.getTextOfLatestToast());
		assertEquals("", lover.getText().toString());

		// A non-ASCII letter (ø) is rejected as not alphabetic, and focus moves to the offending
		// lover field.
		assertNull(test(page, "Ann", "B\u00f8b"));
		assertEquals("Enter only Alphabets", ShadowToast.getTextOfLatestToast());
		assertTrue(lover.isFocused());

		// A digit in your name is rejected in the same way, with focus moving to your field
		// instead.
		assertNull(test(page, "Ann2", "Bob"));
		assertEquals("Enter only Alphabets", ShadowToast.getTextOfLatestToast());
		assertTrue(your.isFocused());
	}

	@Test
	public void newPairIsStoredAndReusedAfter() {
		Love_name_page page = Robolectric.setupActivity(Love_name_page.class);
		// "Ann Lee" passes, so a space inside a name is accepted where digits and ø were not.
		Intent first = test(page, "Ann Lee", "Bob");
		assertEquals(love_test2.class.getName(), first.getComponent().getClassName());
		assertEquals("Ann Lee", first.getStringExtra("yourName"));
		assertEquals("Bob", first.getStringExtra("loverName"));
		// The key is spelled "percetange"; if it were missing, the default 0 would fail the range
		// check below.
		double percent = first.getDoubleExtra("percetange", 0);
		// The value must be a whole number from 60 to 99 inclusive, for example 73.0.
		assertTrue(percent >= 60 && percent <= 99 && percent == Math.floor(percent));
		// Your name field is cleared after a successful test too.
		assertEquals("", ((EditText) page.findViewById(R.id.edtyourname)).getText().toString());

		Intent again = test(page, "Ann Lee", "Bob");
		// A delta of 0 requires exactly the same percentage for the same pair.
		assertEquals(percent, again.getDoubleExtra("percetange", 0), 0);

		SQLiteDatabase db = SQLiteDatabase.openDatabase(page.getDatabasePath("love_test_cal").getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		// After two tests of one pair, a single row shows the second run reused the stored pair
		// instead of inserting it again.
		assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "user_details"));
		db.close();
	}
}
