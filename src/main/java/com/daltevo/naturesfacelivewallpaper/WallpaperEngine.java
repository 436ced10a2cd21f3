/*
 * Draws the live wallpaper. Each frame fills the canvas with black, picks the current image from
 * the service's list, scales it to the canvas size and draws it. drawFrame advances the shared
 * index at most once every 5000 ms of uptime, then always reposts DrawRunnable 20 ms later. Once
 * any callback draws, frames keep coming until the wallpaper is hidden or the surface or engine is
 * destroyed, since those callbacks remove the pending runnable. Surface creation, a size change,
 * an offset change and becoming visible each trigger an immediate draw.
 */
package com.daltevo.naturesfacelivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

final class WallpaperEngine extends WallpaperService.Engine {
    final NaturesFaceWallpaper service;
    private final Handler handler = new Handler();
    /**
     * Fetched while the engine is constructed and reused for every frame.
     */
    private final SurfaceHolder surfaceHolder = getSurfaceHolder();
    private Bitmap bitmap;
    private int width;
    private int height;
    /**
     * Uptime in ms at which the next image switch is due; because it starts at 0, this engine's
     * first frame advances the index immediately, for example from 0 to 1.
     */
    private long nextImageTime;
    private final Runnable drawRunnable = new DrawRunnable(this);

    WallpaperEngine(NaturesFaceWallpaper service) {
        service.super();
        this.service = service;
    }

    @Override
    public final void onCreate(SurfaceHolder surfaceHolder) {
        try {
            super.onCreate(surfaceHolder);
            // Touch events are enabled, but onTouchEvent ignores them.
            setTouchEventsEnabled(true);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        try {
            super.onDestroy();
            handler.removeCallbacks(drawRunnable);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        try {
            drawFrame();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        try {
            super.onSurfaceCreated(holder);
            drawFrame();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        try {
            super.onSurfaceDestroyed(holder);
            handler.removeCallbacks(drawRunnable);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        try {
            if (visible) {
                drawFrame();
            } else {
                // Hiding cancels the pending redraw, which stops the loop until a visibility or
                // surface callback draws again.
                handler.removeCallbacks(drawRunnable);
            }
        } catch (Exception e) {
        }
    }

    final void drawFrame() {
        Canvas c = null;
        try {
            c = surfaceHolder.lockCanvas();
            if (c != null) {
                try {
                    c.save();
                    c.drawColor(Color.BLACK);
                    width = c.getWidth();
                    height = c.getHeight();
                    // With 8 images, index 7 is not below 7, so it wraps to 0; any lower index
                    // increments. Frames between switches redraw the same image.
                    if (SystemClock.uptimeMillis() >= nextImageTime) {
                        nextImageTime = SystemClock.uptimeMillis() + 5000;
                        if (service.currentIndex < service.wallpaperImages.size() - 1) {
                            service.currentIndex++;
                        } else {
                            service.currentIndex = 0;
                        }
                    }
                    // The resource is decoded and scaled on every frame, and the scaled copy is
                    // recycled after drawing, so the field holds no usable bitmap between frames.
                    bitmap = BitmapFactory.decodeResource(service.getResources(), service.wallpaperImages.get(service.currentIndex));
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    c.drawBitmap(bitmap, 0.0F, 0.0F, null);
                    bitmap.recycle();
                    c.restore();
                } catch (Exception e) {
                    Log.e("Exception in drawPattern()", e.getMessage());
                }
            }
        } finally {
            // The canvas is posted only when lockCanvas returned one; the reschedule below runs
            // even when drawing failed or no canvas was available, so the loop keeps retrying.
            if (c != null) {
                surfaceHolder.unlockCanvasAndPost(c);
            }
            // Removing first leaves at most one redraw pending, even when several callbacks draw
            // in quick succession.
            handler.removeCallbacks(drawRunnable);
            handler.postDelayed(drawRunnable, 20);
        }
    }
}
