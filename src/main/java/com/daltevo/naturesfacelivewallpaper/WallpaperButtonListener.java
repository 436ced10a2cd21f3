/*
 * Opens the system's live-wallpaper screen with this app's NaturesFaceWallpaper service
 * preselected, so the user sees its preview rather than a list.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

final class WallpaperButtonListener implements View.OnClickListener {
    final HomeActivity activity;

    WallpaperButtonListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // The component is built from the activity's own package and the service class, so it
        // always names this app's wallpaper.
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, NaturesFaceWallpaper.class));
        activity.startActivity(intent);
    }
}
