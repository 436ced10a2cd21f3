// Stand-in for the ad service's banner sizes: only the size the app reads.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
