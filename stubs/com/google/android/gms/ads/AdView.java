// Stand-in for the ad service's banner view: an empty view that shows nothing, no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public final class AdView extends View {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public final void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final void loadAd(AdRequest request) {
	}
}
