// Stand-in for the ad service's request: it carries nothing, no ad service is reached.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public final AdRequest build() {
			return new AdRequest();
		}
	}
}
