// Adivery ad service stand-in: serves the ad put for each placement on this machine.
package com.adivery.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.adivery.sdk.networks.adivery.AdiveryNativeAd;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class Adivery {

    private static final Map<String, Function<AdiveryNativeCallback, NativeAd>> ads = new HashMap<>();

    /** Puts the ad of a placement: network "adivery" or "admob", and its assets. */
    public static void putNativeAd(String placementId, String network, String headline, String callToAction,
            String description, String advertiser, Drawable icon, Drawable image) {
        ads.put(placementId, callback -> "admob".equals(network)
                ? new AdMobNativeAd(callback, new com.google.android.gms.ads.nativead.NativeAd(
                        headline, callToAction, description, advertiser, icon, image))
                : new AdiveryNativeAd(callback, headline, callToAction, description, advertiser, icon, image));
    }

    /**
     * Answers from the map on the next main-looper turn instead of over the network. An unknown
     * placement fails with its id in the message.
     */
    public static void fetchNativeAd(Context context, String placementId, AdiveryNativeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Function<AdiveryNativeCallback, NativeAd> ad = ads.get(placementId);
            if (ad == null) {
                callback.onAdLoadFailed("No ad for placement " + placementId);
            } else {
                callback.onAdLoaded(ad.apply(callback));
            }
        });
    }
}
