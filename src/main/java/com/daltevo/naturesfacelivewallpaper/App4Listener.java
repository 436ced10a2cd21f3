/*
 * On a tap, looks up entry 3 of the shared apps list and asks the system to view its URL.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class App4Listener implements View.OnClickListener {
    final HomeActivity activity;

    App4Listener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The fourth slot reads index 3, so the list must hold at least four entries.
        AppInfo app = HomeActivity.apps.get(3);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getAppUrl())));
    }
}
