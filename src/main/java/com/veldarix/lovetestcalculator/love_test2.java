/*
 * Shows the result for two names. It counts a percentage up from 0 on a background thread while a
 * heart animates. It then slides the result panel up under the banner ad and reveals the again,
 * share and like buttons. Names and score arrive as intent extras from Love_name_page. Sharing
 * renders the panel to a JPEG under /sdcard/images and hands its file Uri to a send chooser.
 */
package com.veldarix.lovetestcalculator;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class love_test2 extends Activity implements View.OnClickListener {

	TextView tvPersantage, tvYourNameCal, tvLoverNameCal;
	Button btnAgain, btnShare, btnLike;

	ImageView iv2, iv;
	double persant;
	LinearLayout layoutHeart, llMain;
	RelativeLayout llSub;
	AlphaAnimation fadeIn, fadeOut;

	Animation animation, anim;
	
	/**
	 * counter is written by the counting thread and read by runnables posted to the UI thread;
	 * total is the whole-number target.
	 */
	private int counter = 0;
	private int total = 0;

	DatabaseAdapter da;
	Uri bmpuri = null;
	/**
	 * Holds the last bitmap captured for sharing.
	 */
	Bitmap b;

	@SuppressLint("NewApi")
	@TargetApi(11)
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_test2);

		// The share button writes its image files into this directory; mkdir just returns false if
		// it already exists.
		File imagesDirectory = new File("/sdcard/images");

		imagesDirectory.mkdir();

		da = new DatabaseAdapter(getApplicationContext());
		// Opened here and closed in onDestroy.
		da.open();

		loadAd();
		bindview();
		addlistener();

		Intent i = getIntent();
		String yourName = i.getStringExtra("yourName");
		Log.i("your name", "" + yourName);
		String loverName = i.getStringExtra("loverName");
		// A missing extra defaults to 0.0, so the count loop below does not run and the buttons
		// appear at once.
		persant = i.getDoubleExtra("percetange", 0.0);

		// The cast truncates, so 87.0 becomes 87 steps.
		total = (int) persant;
		animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.scalezoom);
		animation.setDuration(200);
		layoutHeart.startAnimation(animation);

		// Counts the percentage up to the result, then reveals the buttons
		new Thread(new Runnable() {
			public void run() {
				// Each step sleeps 120 ms, so a score of 87 takes about 87 × 120 = 10440 ms before
				// the buttons appear.
				while (counter < total) {
					try {
						Thread.sleep(120);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Views may only be changed on the UI thread, so the text update is posted;
					// the runnable reads counter when it runs, not when it was posted.
					tvPersantage.post(new Runnable() {
						public void run() {
							tvPersantage.setText(counter + "%");
							animation.setRepeatCount(total);
							animation.setFillAfter(true);

						}
					});
					counter++;

				}

				// Runs once after counting ends: moves the panel up, stops the heart and makes the
				// three buttons visible.
				runOnUiThread(new Runnable() {
					public void run() {
						SlideToAbove();
						layoutHeart.clearAnimation();

						btnAgain.setVisibility(View.VISIBLE);
						btnShare.setVisibility(View.VISIBLE);
						btnLike.setVisibility(View.VISIBLE);

					}
				});
			}
		}).start();

		// Both extras are required; toUpperCase on a missing one throws.
		tvLoverNameCal.setText(loverName.toUpperCase());
		tvYourNameCal.setText(yourName.toUpperCase());
		
		// Nudges the panel down a tenth of its height, after which its listener recenters it in
		// the parent.
		SlideToDown();

		llSub.setDrawingCacheEnabled(true);
		// Measuring with UNSPECIFIED lets the panel take the size it asks for, and layout at 0,0
		// gives the drawing cache that size for the share capture.
		llSub.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		llSub.layout(0, 0, llSub.getMeasuredWidth(), llSub.getMeasuredHeight());

	}

	@Override
	protected void onDestroy() {
		da.close();
		super.onDestroy();
	}

	private void addlistener() {
		btnAgain.setOnClickListener(this);
		btnShare.setOnClickListener(this);
		btnLike.setOnClickListener(this);
		findViewById(R.id.imgGetMore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				intentG.setData(Uri.parse("market://search?q=pub:"+Utility.DEV_ACC_NAME));
				try {
					startActivity(intentG);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(), "No app can open the store",
							Toast.LENGTH_LONG).show();
				}
				loadAd();
			}
		});

	}

	private void bindview() {
		tvPersantage = (TextView) findViewById(R.id.tvPersantage);
		tvLoverNameCal = (TextView) findViewById(R.id.tvLover);
		tvYourNameCal = (TextView) findViewById(R.id.tvYour);
		btnAgain = (Button) findViewById(R.id.btnAgain);
		btnShare = (Button) findViewById(R.id.btn_share);
		btnLike = (Button) findViewById(R.id.btn_like);
		layoutHeart = (LinearLayout) findViewById(R.id.layout_heart);
		llSub = (RelativeLayout) findViewById(R.id.llSub);
	}

	public void loadAd() {
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
		
		final InterstitialAd interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));

		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest1);
		interstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (interstitial !=null && interstitial.isLoaded()) {
					interstitial.show();
				}
			}

			public void onAdFailedToLoad(int errorCode) {
				
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnAgain:

			// finish() drops this result, so Back from the new name page does not return here.
			Intent intent = new Intent(getApplicationContext(),
					Love_name_page.class);
			startActivity(intent);
			finish();
			break;

		case R.id.btn_share:

			llSub.buildDrawingCache(true);
			// Captures what the panel currently draws, names and percentage included.
			b = Bitmap.createBitmap(llSub.getDrawingCache());
			llSub.setDrawingCacheEnabled(true);

			// Bitmap Converted to byteArrayOutputStream
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Quality 100 is the highest JPEG setting; the whole image is held in memory before it
			// is written.
			b.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

			// Sd Card For Save Image Path
			File f = new File("/sdcard/images", String.valueOf(
					System.currentTimeMillis()).concat(".jpg"));

			// uri from Absolute path of File
			bmpuri = android.net.Uri.fromFile(f);

			// Any failure while creating or writing the file clears bmpuri, so the chooser below
			// is skipped.
			try {
				f.createNewFile();

				// Write the byte array to the file
				FileOutputStream fo = new FileOutputStream(f);
				fo.write(bytes.toByteArray());
				fo.close();

			} catch (Exception e) {
				// Nothing to share when the image could not be written.
				bmpuri = null;
				Toast.makeText(getApplicationContext(), "Image could not be saved",
						Toast.LENGTH_LONG).show();
			}
			if (bmpuri != null) {

				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_STREAM, bmpuri); // attach
																	// Uri
				shareIntent.setType("image/*");
				// createChooser asks the user to pick the receiving app each time.
				startActivity(Intent.createChooser(shareIntent, "Share Image")); // Shows
																					// the
																					// chooser
			}

			break;
			
		case R.id.btn_like:
			// The like button only reloads the ads.
			loadAd();
			break;

		default:
			break;
		}

	}

	/**
	 * Slides the panel down by 0.1 of its own height over 200 ms. Fill-after holds it at the end
	 * point until the listener clears the animation and sets params that center it in the parent
	 * at its current size.
	 */
	public void SlideToDown() {

		TranslateAnimation animate = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.1f);

		animate.setDuration(200);

		animate.setFillAfter(true);

		animate.setFillEnabled(true);

		llSub.startAnimation(animate);

		animate.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

				// Clearing first drops the translated fill state, so the new layout params alone
				// decide the final position.
				llSub.clearAnimation();
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						llSub.getWidth(), llSub.getHeight());
				lp.setMargins(0, 0, 0, 0);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				llSub.setLayoutParams(lp);

			}
		});

	}

	/**
	 * Slides the panel up by five times its own height over 400 ms. The listener then pins it
	 * below the banner with a 20 px top margin, centered horizontally.
	 */
	public void SlideToAbove() {

		TranslateAnimation animate = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -5f);

		animate.setDuration(400);

		animate.setFillAfter(true);
		animate.setFillEnabled(true);

		llSub.startAnimation(animate);

		animate.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				llSub.clearAnimation();
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						llSub.getWidth(), llSub.getHeight());
				lp.setMargins(0, 20, 0, 0);
				lp.addRule(RelativeLayout.BELOW, R.id.adView);
				lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
				llSub.setLayoutParams(lp);

			}
		});

	}

}
