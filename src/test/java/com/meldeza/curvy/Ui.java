/*
 * click runs the view's listener synchronously and then drains the main looper, so work the click
 * posted has run before the caller checks.
 */
package com.meldeza.curvy;

import android.view.View;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * Clicks that let ButterKnife's debounce re-enable, and waits for replies that arrive from other
 * threads.
 */
final class Ui {

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Polls every 20 ms for at most 500 rounds, about 10 seconds, draining the main looper each
     * time so callbacks posted from other threads get delivered.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a condition that turns true on the last round still
        // passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
