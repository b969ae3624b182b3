/*
 * Reads two names, checks them, and sends a love percentage to the result screen. On a valid test
 * it first asks DatabaseAdapter for a score already stored for the pair and reuses it if found.
 * Otherwise it draws a random score, saves it and uses it. The score and both names travel to
 * love_test2 as intent extras, and banner and interstitial ads load on create and again after the
 * store button.
 */
package com.veldarix.lovetestcalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Love_name_page extends Activity implements View.OnClickListener {
	EditText edtur_name, edtlover_name;
	Button button_test;
	ImageView iv;
	double persant = 0;
	/**
	 * Opened on each test click and closed in onDestroy; also closed right after a new score is
	 * saved.
	 */
	DatabaseAdapter da;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_name_page);
		da = new DatabaseAdapter(getApplicationContext());

		loadAd();
		bindview();
		addListener();
	}

	@Override
	protected void onDestroy() {
		da.close();
		super.onDestroy();
	}

	private void addListener() {
		button_test.setOnClickListener(this);
		findViewById(R.id.imgGetMore).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				// market: URIs need a store app to handle them; without one, startActivity throws
				// and a toast is shown instead.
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
		button_test = (Button) findViewById(R.id.btntest);
		edtur_name = (EditText) findViewById(R.id.edtyourname);
		edtlover_name = (EditText) findViewById(R.id.edt2);
	}
	
	public void loadAd() {
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
		
		// A new interstitial is built on every call and shown as soon as it loads, so each call
		// can bring up a full-screen ad.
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

		case R.id.btntest:

			String urname, lovrname;

			urname = edtur_name.getText().toString();
			lovrname = edtlover_name.getText().toString();

			// Must run before getuserdata or insert_user_detail, which use the adapter's static
			// database handle.
			da.open();

			Log.i("urname", urname + lovrname);
			Log.i("urname", persant + "");

			// Checks run in order and only the first failing one reports: both empty, both blank,
			// your name blank, lover name blank, then letters and spaces only. For example "Ann"
			// with "  " reaches the lover-name branch, which clears that field.
			if (urname.equalsIgnoreCase("") && lovrname.equalsIgnoreCase(""))

			{
				Toast.makeText(getApplicationContext(),
						"Enter Your Name And Lover's Name", Toast.LENGTH_LONG)
						.show();
			} else if (urname.trim().equals("") && lovrname.trim().equals("")) {

				Toast.makeText(getApplicationContext(),
						"Enter Your Name And Lover's Name", Toast.LENGTH_LONG)
						.show();

				edtur_name.setText("");
				edtlover_name.setText("");

			} else if (urname.trim().equals("")) {

				Toast.makeText(getApplicationContext(), "Enter Your Name ",
						Toast.LENGTH_LONG).show();

				edtur_name.setText("");
			} else if (lovrname.trim().equals("")) {
				Toast.makeText(getApplicationContext(),
						"Enter Your Lover's Name ", Toast.LENGTH_LONG).show();

				edtlover_name.setText("");

			} else if (!urname.matches("[a-zA-Z ]+")) {

				Toast.makeText(getApplicationContext(), "Enter only Alphabets",
						Toast.LENGTH_LONG).show();

				edtur_name.requestFocus();
			} else if (!lovrname.matches("[a-zA-Z ]+")) {
				Toast.makeText(getApplicationContext(), "Enter only Alphabets",
						Toast.LENGTH_LONG).show();
				edtlover_name.requestFocus();
			}

			else {

				persant = da.getuserdata(urname, lovrname);

				// New scores are at least 60, so a stored one is above 0 and 0 means the pair has
				// no row.
				if (persant > 0) {
					Intent i2 = new Intent(getApplicationContext(),
							love_test2.class);
					// The key "percetange" must match the one love_test2 reads with
					// getDoubleExtra.
					i2.putExtra("percetange", persant);
					i2.putExtra("yourName", urname);
					i2.putExtra("loverName", lovrname);

					edtur_name.setText("");
					edtlover_name.setText("");

					startActivity(i2);
				} else {

					Random r = new Random();

					// nextInt(40) yields 0 to 39, so the score falls between 60 and 99; a draw of
					// 27 gives 87.
					double percent = r.nextInt(40) + 60;

					Log.i("randam", percent + "");

					try {
						user_detail adt = new user_detail();

						adt.setYour_name(urname);
						adt.setPersantage(percent);
						adt.setYour_lover_name(lovrname);

						// Saved so a later test with the same names finds this score through
						// getuserdata.
						da.insert_user_detail(adt);
						Log.d("tag", "Tn try");

					}

					catch (SQLiteConstraintException e) {

						// Only constraint failures are caught; the new score is still shown even
						// when it was not saved.
						Log.d("tag", "Tn catch");
					}

					Intent i3 = new Intent(getApplicationContext(),
							love_test2.class);
					i3.putExtra("percetange", percent);
					i3.putExtra("yourName", urname);
					Log.i("username", "" + urname);
					i3.putExtra("loverName", lovrname);

					edtur_name.setText("");
					edtlover_name.setText("");

					startActivity(i3);

					da.close();

				}
			}
		}
	}

}
