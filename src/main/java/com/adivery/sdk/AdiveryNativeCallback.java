package com.adivery.sdk;

/** Hears the result of Adivery.fetchNativeAd, then the ad's events. */
public interface AdiveryNativeCallback {

    /**
     * The ad's later clicks and impressions come back here through NativeAd.
     */
    void onAdLoaded(NativeAd ad);

    void onAdLoadFailed(String errorMessage);

    void onAdShowFailed(String errorMessage);

    void onAdClicked();

    void onAdShown();
}
