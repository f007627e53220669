package com.adivery.sdk;

/** Hears what happens to an AdiveryNativeAdView's ad. */
public interface AdiveryAdListener {

    void onAdLoaded();

    /**
     * reason is a readable message, such as "No ad for placement empty".
     */
    void onError(String reason);

    void onAdClicked();

    void onAdShown();
}
