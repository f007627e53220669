package com.adivery.sdk;

/** The common type of the ads. */
public abstract class NativeAd {

    protected final AdiveryNativeCallback callback;

    protected NativeAd(AdiveryNativeCallback callback) {
        this.callback = callback;
    }

    /**
     * An impression reaches the callback as onAdShown.
     */
    public void recordImpression() {
        callback.onAdShown();
    }
}
