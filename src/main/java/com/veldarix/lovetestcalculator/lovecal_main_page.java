/*
 * Shows a screen with one button that opens Love_name_page and a store button that searches the
 * Play Store for the publisher in Utility.DEV_ACC_NAME. A banner and a full-screen interstitial
 * load on create. The store button loads both again whether or not the store opened.
 */
package com.veldarix.lovetestcalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class lovecal_main_page extends Activity implements View.OnClickListener {

	Button btnLove_cal;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_cal_main);

		loadAd();

		bindview();
		addListener();
	}

	private void addListener() {
		btnLove_cal.setOnClickListener(this);
		findViewById(R.id.imgGetMore).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				// The publisher name goes into the URI unencoded, so its spaces reach the store
				// app as they are.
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
		btnLove_cal = (Button) findViewById(R.id.btnlove_cal);

	}
	
	public void loadAd() {
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
		
		// A fresh interstitial is made on each call and shown from onAdLoaded as soon as it
		// arrives.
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

		case R.id.btnlove_cal:

			Intent i = new Intent(getApplicationContext(),
					Love_name_page.class);
			// This page stays on the back stack under the name page, so Back from there returns
			// here.
			startActivity(i);
			break;

		default:
			break;

		}
	}

}
