/*
 * Robolectric tests of the home screen opened offline. Setup clears the shared apps list and
 * removes the active network before building the activity, so no feed is fetched. One test checks
 * the two button labels, the banner ad, a folder on external storage and the intents each button
 * starts. The other walks the exit dialog through cancel and exit.
 */
package com.daltevo.naturesfacelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    @Before
    public void openOffline() {
        // apps is static and outlives each test, so it is reset before the new activity reads it.
        HomeActivity.apps = null;
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, the connectivity check reports offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // setup() runs create, start and resume in one call, so the screen is live when each test
        // begins.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void homeScreenShowsButtonsAndBannerAndStartsChooserAndStore() {
        Button setWallpaper = activity.findViewById(R.id.setwallpaper);
        Button moreApps = activity.findViewById(R.id.moreapps);
        assertEquals("Set wallpaper", setWallpaper.getText().toString());
        assertEquals("More apps", moreApps.getText().toString());
        LinearLayout banner = activity.findViewById(R.id.banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // A full stop and restart cycle; the banner must still hold exactly one child afterwards,
        // so resuming does not add the ad view again.
        controller.pause().stop().restart().start().resume();
        assertEquals(1, banner.getChildCount());
        // The activity must have created this folder on external storage by this point.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "autochangewallpaper").isDirectory());

        setWallpaper.performClick();
        // getNextStartedActivity pops started intents in order, so each click is checked right
        // after it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(activity, NaturesFaceWallpaper.class),
                chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        moreApps.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:Daltevo", store.getDataString());
    }

    @Test
    public void exitDialogCancelKeepsActivityAndExitFinishesIt() {
        // Back does not finish the activity; it shows the exit dialog, and only its exit button
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.cancel).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        activity.exitDialog.findViewById(R.id.exit).performClick();
        assertFalse(activity.exitDialog.isShowing());
        assertTrue(activity.isFinishing());
    }
}
