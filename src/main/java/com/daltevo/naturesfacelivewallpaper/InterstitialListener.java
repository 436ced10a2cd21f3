/*
 * Ad callbacks for HomeActivity's interstitial: the ad is shown as soon as it loads unless the
 * activity has cleared its reference, and load failures are ignored.
 */
package com.daltevo.naturesfacelivewallpaper;

import com.google.android.gms.ads.AdListener;

final class InterstitialListener extends AdListener {
    final HomeActivity activity;

    InterstitialListener(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded() {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
    }
}
