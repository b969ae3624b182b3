// Stand-in for AdMob's ad listener: AdMob is an ad service, not served here, so neither callback
// is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
