/*
 * Redraws one engine frame when run; the engine reposts it to its handler after each draw.
 */
package com.daltevo.naturesfacelivewallpaper;

final class DrawRunnable implements Runnable {
    final WallpaperEngine engine;

    DrawRunnable(WallpaperEngine wallpaperEngine) {
        this.engine = wallpaperEngine;
    }

    @Override
    public final void run() {
        engine.drawFrame();
    }
}
