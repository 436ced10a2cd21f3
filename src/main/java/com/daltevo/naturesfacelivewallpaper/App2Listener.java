/*
 * Opens the URL of the second fetched app, entry 1 of HomeActivity.apps, through a VIEW intent
 * started from the held activity.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class App2Listener implements View.OnClickListener {
    final HomeActivity activity;

    App2Listener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Needs at least two entries; a null or shorter list makes this get fail.
        AppInfo app = HomeActivity.apps.get(1);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppUrl())));
    }
}
