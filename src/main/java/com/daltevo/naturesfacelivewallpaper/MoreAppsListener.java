/*
 * Opens a fixed store search for one publisher's apps with a VIEW intent; it never reads the
 * fetched apps list, so it works offline as well.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class MoreAppsListener implements View.OnClickListener {
    final HomeActivity activity;

    MoreAppsListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Daltevo")));
    }
}
