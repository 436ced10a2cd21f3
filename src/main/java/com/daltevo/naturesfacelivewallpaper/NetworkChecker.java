/*
 * Asks the system connectivity service for the active network and answers true only when one
 * exists and reports itself connected.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {
	
	private Context context;
	
	public NetworkChecker(Context context) {
		this.context = context;
	}
	
	public final boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// The null check comes first because no active network gives null info, which counts as
		// offline.
		return info != null && info.isConnected();
	}
	

}
