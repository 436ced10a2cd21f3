/*
 * Runs the app end to end inside Robolectric and prints what it shows. It serves the more-apps
 * files, launches the activity that the package manager names as launcher, waits for the feed
 * parse, and prints the button labels and fetched app names. It then finds the wallpaper service
 * through the WallpaperService binding intent, draws into a 48 by 80 bitmap, and prints the shown
 * image number and centre colour for ten frames.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app in its host, Robolectric, with the more-apps stand-in: `mvn -B test -Dtest=RunApp`. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // A relative path, resolved against the JVM's working directory, so the run must start
        // from the project root.
        MoreAppsServer server = MoreAppsServer.start(new File("stubs/moreapps"));
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
            CountDownLatch parsed = new CountDownLatch(1);
            // Queued behind the activity's parse task on the serial executor, so the latch opens
            // once the feed is handled.
            AsyncTask.SERIAL_EXECUTOR.execute(parsed::countDown);
            // Unlike the tests, the timeout result is ignored; the run goes on and prints whatever
            // has arrived.
            parsed.await(30, TimeUnit.SECONDS);
            ShadowLooper.idleMainLooper();
            System.out.println("Home screen buttons: " + ((Button) home.findViewById(R.id.setwallpaper)).getText()
                    + " | " + ((Button) home.findViewById(R.id.moreapps)).getText());
            // apps stays null when the feed fails or the device is offline, so an empty list is
            // iterated instead.
            for (Object app : HomeActivity.apps == null ? Collections.emptyList() : HomeActivity.apps) {
                System.out.println("More app: " + ((AppInfo) app).getAppName());
            }
        } finally {
            // Stopping here also clears the proxy properties before the wallpaper part, which
            // needs no network.
            server.stop();
        }

        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first service in the app's package that answers the wallpaper binding intent.
        String serviceName = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(bind, 0).get(0).serviceInfo.name;
        Service service = Robolectric.buildService(Class.forName(serviceName).asSubclass(Service.class), bind).create().get();
        WallpaperService.Engine engine = ((WallpaperService) service).onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
        // Both fields are set by reflection so that the engine's drawing lands in the screen
        // bitmap.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        ReflectionHelpers.setField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas", new Canvas(screen));
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        for (int frame = 1; frame <= 10; frame++) {
            System.out.printf("Wallpaper frame %d: image %d, colour #%06x%n", frame,
                    ((NaturesFaceWallpaper) service).currentIndex + 1, screen.getPixel(24, 40) & 0xffffff);
            // Advances the looper's clock five seconds per frame, the interval at which the
            // wallpaper changes image.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        engine.onDestroy();
    }
}
