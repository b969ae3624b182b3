/*
 * Robolectric tests of love_test2, the result screen. resultScreen() starts it with the intent the
 * name screen produced for Ann and Bob, then waits until btnAgain shows, which marks the end of
 * the count. MainPageTest also calls resultScreen(). The tests cover the uppercased names and the
 * final percentage text. They also check that Again opens the name screen and finishes, that Share
 * writes a JPEG and opens a chooser, and that Like has a click handler.
 */
package com.veldarix.lovetestcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultPageTest {

	/** The result screen as the name screen starts it for Ann and Bob, after its count has ended. */
	static love_test2 resultScreen() throws InterruptedException {
		// A device has /sdcard; the app makes images/ in it.
		new File("/sdcard").mkdirs();
		Love_name_page page = Robolectric.setupActivity(Love_name_page.class);
		Intent intent = NamePageTest.test(page, "Ann", "Bob");
		love_test2 result = Robolectric.buildActivity(love_test2.class, intent).setup().get();
		// The wait is capped at 200 rounds of 100 ms, about 20 s; if btnAgain never shows, the
		// later assertions fail.
		for (int i = 0; i < 200 && result.findViewById(R.id.btnAgain).getVisibility() != View.VISIBLE; i++) {
			// The sleep lets real time pass, and idleFor advances the main looper's clock by the
			// same amount, running tasks that come due.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		return result;
	}

	@Test
	public void showsNamesAndCountsUpToThePercentage() throws Exception {
		love_test2 result = resultScreen();
		assertEquals("BOB", ((TextView) result.findViewById(R.id.tvLover)).getText().toString());
		assertEquals("ANN", ((TextView) result.findViewById(R.id.tvYour)).getText().toString());
		// The shown text is the whole part of persant plus "%": for example, 73.0 shows as "73%".
		assertEquals((int) result.persant + "%",
				((TextView) result.findViewById(R.id.tvPersantage)).getText().toString());
		for (int id : new int[] { R.id.btnAgain, R.id.btn_share, R.id.btn_like }) {
			assertEquals(View.VISIBLE, result.findViewById(id).getVisibility());
		}
	}

	@Test
	public void againOpensNameScreenAndFinishes() throws Exception {
		love_test2 result = resultScreen();
		result.findViewById(R.id.btnAgain).performClick();
		assertEquals(Love_name_page.class.getName(),
				shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// Besides starting the name screen, Again must finish the result screen.
		assertTrue(result.isFinishing());
	}

	@Test
	public void shareWritesJpegAndOpensChooser() throws Exception {
		love_test2 result = resultScreen();
		result.findViewById(R.id.btn_share).performClick();
		Intent chooser = shadowOf(result).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Image", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The chooser wraps the actual ACTION_SEND intent as its EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		File jpeg = new File(stream.getPath());
		assertEquals("/sdcard/images", jpeg.getParent());
		// The file name must be digits only, followed by .jpg.
		assertTrue(jpeg.getName().matches("\\d+\\.jpg"));
		byte[] bytes = Files.readAllBytes(jpeg.toPath());
		// The file is deleted before the byte check, so it is removed even if that assertion
		// fails.
		jpeg.delete();
		// A JPEG file starts with the bytes FF D8.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, Arrays.copyOf(bytes, 2));
		// Without images/ nothing can be written, so nothing is shared.
		assertTrue(new File("/sdcard/images").delete());
		result.findViewById(R.id.btn_share).performClick();
		// A null result means the second click started no chooser.
		assertNull(shadowOf(result).getNextStartedActivity());
	}

	@Test
	public void likeIsHandledByTheScreen() throws Exception {
		love_test2 result = resultScreen();
		// performClick returns true only when a click listener was set and called.
		assertTrue(result.findViewById(R.id.btn_like).performClick());
	}
}
