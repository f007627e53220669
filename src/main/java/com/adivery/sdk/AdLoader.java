/*
 * Guards load with a pending flag. A second load before notifyLoaded or notifyFailed returns at
 * once, without calling onStart or onLoad.
 */
package com.adivery.sdk;

/** Runs one load at a time. */
public abstract class AdLoader {

    private boolean pending;

    public abstract void onStart();

    public abstract void onLoad();

    public abstract boolean isReady();

    public void load() {
        if (pending)
            return;
        pending = true;
        onStart();
        onLoad();
    }

    public void notifyLoaded() {
        pending = false;
    }

    public void notifyFailed() {
        pending = false;
    }
}
