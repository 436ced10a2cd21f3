// Stand-in for the ad service's listener: the app's code runs against it, no ad service is reached.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
