// Stand-in for AdMob's ad request: AdMob is an ad service, not served here. It carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
