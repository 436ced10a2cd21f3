/*
 * Checks NaturesFaceWallpaper's engine against its eight drawables: drawing is redirected into a
 * 48 by 80 bitmap, and the centre pixel must equal the top-left pixel of the expected image. Each
 * five-second step must show the next image, an offset change must redraw the same one, and hiding
 * the wallpaper must stop further changes.
 */
package com.daltevo.naturesfacelivewallpaper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    private static final int[] IMAGES = {R.drawable.naturesface1, R.drawable.naturesface2, R.drawable.naturesface3,
            R.drawable.naturesface4, R.drawable.naturesface5, R.drawable.naturesface6, R.drawable.naturesface7,
            R.drawable.naturesface8};

    @Test
    public void engineShowsEightImagesInTurnEveryFiveSecondsUntilHidden() {
        NaturesFaceWallpaper service = Robolectric.buildService(NaturesFaceWallpaper.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(48, 80, Bitmap.Config.ARGB_8888);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        ReflectionHelpers.setField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas", new Canvas(screen));

        engine.onSurfaceCreated(engine.getSurfaceHolder());
        for (int image = 1; image <= 9; image++) {
            // image % 8 picks the expected drawable: image 1 expects IMAGES[1], image 7 IMAGES[7],
            // image 8 wraps to IMAGES[0] and image 9 is IMAGES[1] again, so the eight repeat.
            int expected = BitmapFactory.decodeResource(service.getResources(), IMAGES[image % 8]).getPixel(0, 0);
            assertEquals("image " + image, expected, screen.getPixel(24, 40));
            // 20 ms plus the 4980 ms below make one five-second step; the offset change between
            // them must not advance the image.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 240, 0);
            assertEquals("image " + image + " redrawn", expected, screen.getPixel(24, 40));
            ShadowLooper.idleMainLooper(4980, TimeUnit.MILLISECONDS);
        }

        engine.onVisibilityChanged(false);
        int shown = screen.getPixel(24, 40);
        // Ten more seconds after hiding would cover two image changes, yet the centre pixel must
        // stay the same.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(shown, screen.getPixel(24, 40));
    }
}
