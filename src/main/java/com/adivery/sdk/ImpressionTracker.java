/*
 * Polls a view on its message queue every 100 ms and times how long it has stayed shown with at
 * least minRatio of its area on screen. After minTime of unbroken visibility it calls onVisible,
 * then onImpression, and stops polling. The pending check is kept in a view tag so stopTracking
 * can cancel it.
 */
package com.adivery.sdk;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

/** Tells a callback once a view has stayed visible enough for long enough. */
public final class ImpressionTracker {

    public interface VisibilityCallback {
        void onVisible();

        void onImpression();
    }

    public static void startTracking(View view, long minTime, float minRatio, VisibilityCallback callback) {
        // Cancels any earlier check on this view, so only one check runs per view.
        stopTracking(view);
        Runnable check = new Runnable() {
            long visibleSince = -1;

            @Override
            public void run() {
                Rect rect = new Rect();
                // Any hidden, off-screen or too-clipped frame resets the timer. For example,
                // minRatio 0.9 on a 100×100 view needs at least 9000 visible pixels.
                if (!view.isShown() || !view.getGlobalVisibleRect(rect)
                        || rect.width() * rect.height() < minRatio * view.getWidth() * view.getHeight()) {
                    visibleSince = -1;
                } else if (visibleSince == -1) {
                    visibleSince = SystemClock.uptimeMillis();
                }
                if (visibleSince == -1 || SystemClock.uptimeMillis() - visibleSince < minTime) {
                    view.postDelayed(this, 100);
                    return;
                }
                // The check is not posted again here, so each startTracking reports at most one
                // impression.
                callback.onVisible();
                callback.onImpression();
            }
        };
        view.setTag(R.id.adivery_impression_check, check);
        view.post(check);
    }

    public static void stopTracking(View view) {
        view.removeCallbacks((Runnable) view.getTag(R.id.adivery_impression_check));
    }
}
