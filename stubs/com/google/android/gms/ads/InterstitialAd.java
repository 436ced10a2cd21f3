// Stand-in for the ad service's full-screen ad: loadAd reports a blank ad as loaded, show() only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded = false;

	public InterstitialAd(Context context) {
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public final void loadAd(AdRequest request) {
		// Calls onAdLoaded before loadAd returns; the library loads asynchronously and calls back
		// later.
		loaded = true;
		if (adListener != null) {
			adListener.onAdLoaded();
		}
	}

	public final boolean isLoaded() {
		return loaded;
	}

	public final void show() {
		Log.i("InterstitialAd", "blank ad shown for " + adUnitId);
	}
}
