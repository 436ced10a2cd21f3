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
    public void engineDrawsEightImagesInTurnUntilHidden() {
        NaturesFaceWallpaper service = Robolectric.buildService(NaturesFaceWallpaper.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();
        Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        ReflectionHelpers.setField(Shadow.extract(engine.getSurfaceHolder().getSurface()), "canvas", new Canvas(screen));

        engine.onSurfaceCreated(engine.getSurfaceHolder());
        for (int frame = 1; frame <= 9; frame++) {
            int expected = BitmapFactory.decodeResource(service.getResources(), IMAGES[frame % 8]).getPixel(0, 0);
            assertEquals("frame " + frame, expected, screen.getPixel(240, 400));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }

        engine.onVisibilityChanged(false);
        int shown = screen.getPixel(240, 400);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(shown, screen.getPixel(240, 400));
    }
}
