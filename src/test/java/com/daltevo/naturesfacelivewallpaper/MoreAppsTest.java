/*
 * Robolectric tests of the more-apps feed. Each test writes an XML feed and PNG images into a
 * temporary folder served by MoreAppsServer, opens the home screen, waits for the background parse
 * and then checks HomeActivity.apps and the exit dialog. The cases are a five-app feed with one
 * image missing, a full feed seen offline, and no feed at all.
 */
package com.daltevo.naturesfacelivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * The exit dialog's four slots; index i holds the name view and image view for apps entry i.
     */
    private static final int[] NAME_IDS = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
    private static final int[] IMAGE_IDS = {R.id.app1, R.id.app2, R.id.app3, R.id.app4};

    @Rule
    public TemporaryFolder feedFolder = new TemporaryFolder();
    private MoreAppsServer server;

    @Before
    public void startServer() throws Exception {
        // apps is static, so it is cleared before and after each test to keep one test's list out
        // of the next.
        HomeActivity.apps = null;
        server = MoreAppsServer.start(feedFolder.getRoot());
    }

    @After
    public void stopServer() {
        server.stop();
        HomeActivity.apps = null;
    }

    /**
     * Writes count entries named App 1 to App count, whose URLs and image paths carry the entry
     * number, and a PNG for each except number missingImage, where 0 writes them all. Image i is
     * 10+i pixels wide, so app3.png is 13 by 10 and a decoded width tells the images apart.
     */
    private void writeFeed(int count, int missingImage) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?>\n<apps>\n");
        for (int i = 1; i <= count; i++) {
            xml.append("<app><name>App ").append(i).append("</name><url>market://details?id=app").append(i)
                    .append("</url><image>http://moreapps.example/app").append(i).append(".png</image></app>\n");
            if (i != missingImage) {
                Bitmap image = Bitmap.createBitmap(10 + i, 10, Bitmap.Config.ARGB_8888);
                // The red level 40*i keeps the images distinct; with count 5 the largest is 200,
                // inside the 0 to 255 channel range.
                image.eraseColor(Color.rgb(40 * i, 0, 0));
                try (FileOutputStream out = new FileOutputStream(new File(feedFolder.getRoot(), "app" + i + ".png"))) {
                    image.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            }
        }
        // The feed file is written last, after all of its images exist.
        Files.write(new File(feedFolder.getRoot(), "apps.xml").toPath(), xml.append("</apps>\n").toString().getBytes("UTF-8"));
    }

    /** Opens the home screen and waits for its ParseTask: AsyncTask runs its tasks one after another. */
    private HomeActivity openHome() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Queued on the same serial executor behind the activity's task, this latch opens only
        // when the parse has finished.
        CountDownLatch parsed = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(parsed::countDown);
        assertTrue(parsed.await(30, TimeUnit.SECONDS));
        // Runs what the task posted back to the main thread, such as onPostExecute, before the
        // activity is returned.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void listFillsExitDialogAndAppImageOpensItsUrl() throws Exception {
        // Five apps with image 5 missing: entries 0 to 3 get images, entry 4 gets null, and only
        // the first four fill the dialog.
        writeFeed(5, 5);
        HomeActivity activity = openHome();

        assertEquals(5, HomeActivity.apps.size());
        for (int i = 0; i < 5; i++) {
            AppInfo app = HomeActivity.apps.get(i);
            assertEquals("App " + (i + 1), app.getAppName());
            assertEquals("market://details?id=app" + (i + 1), app.getAppUrl());
            if (i < 4) {
                // Entry i comes from app(i+1).png, which writeFeed made 10+(i+1) wide, hence 11+i;
                // for i=2 that is 13.
                assertEquals(11 + i, app.getImage().getWidth());
            } else {
                assertNull(app.getImage());
            }
        }

        activity.onBackPressed();
        for (int i = 0; i < 4; i++) {
            assertEquals("App " + (i + 1), ((TextView) activity.exitDialog.findViewById(NAME_IDS[i])).getText().toString());
            ImageView image = activity.exitDialog.findViewById(IMAGE_IDS[i]);
            // assertSame: the dialog shows the very bitmap held in apps, not a fresh decode.
            assertSame(HomeActivity.apps.get(i).getImage(), ((BitmapDrawable) image.getDrawable()).getBitmap());
        }
        // app3 is the third slot, index 2, so its click must open App 3's URL.
        activity.exitDialog.findViewById(R.id.app3).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=app3", view.getDataString());
    }

    @Test
    public void offlineFetchesNothingAndDialogHasNoApps() throws Exception {
        // The feed and all four images exist, so a null list afterwards comes from the offline
        // check, not from a missing file.
        writeFeed(4, 0);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeActivity activity = openHome();

        assertNull(HomeActivity.apps);
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
        for (int i = 0; i < 4; i++) {
            // With apps null, the slots keep empty names and get no click listeners.
            assertEquals("", ((TextView) activity.exitDialog.findViewById(NAME_IDS[i])).getText().toString());
            assertFalse(activity.exitDialog.findViewById(IMAGE_IDS[i]).hasOnClickListeners());
        }
    }

    @Test
    public void missingFeedLeavesListUnset() throws Exception {
        // No feed is written, so the server answers 404 for it; the list stays null, yet the exit
        // dialog still opens.
        HomeActivity activity = openHome();

        assertNull(HomeActivity.apps);
        activity.onBackPressed();
        assertTrue(activity.exitDialog.isShowing());
    }
}
