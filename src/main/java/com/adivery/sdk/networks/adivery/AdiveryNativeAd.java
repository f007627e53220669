/*
 * Holds the text and drawables of an Adivery-served ad, all fixed at construction, behind getters
 * for binding. recordClick and the inherited recordImpression report to the callback given at
 * fetch time, as onAdClicked and onAdShown.
 */
package com.adivery.sdk.networks.adivery;

import android.graphics.drawable.Drawable;

import com.adivery.sdk.AdiveryNativeCallback;
import com.adivery.sdk.NativeAd;

/** An ad served by Adivery. */
public class AdiveryNativeAd extends NativeAd {

    private final String headline;
    private final String callToAction;
    private final String description;
    private final String advertiser;
    private final Drawable icon;
    private final Drawable image;

    /**
     * Any asset may be null or empty. The tests pass null icons and an empty advertiser.
     */
    public AdiveryNativeAd(AdiveryNativeCallback callback, String headline, String callToAction,
            String description, String advertiser, Drawable icon, Drawable image) {
        super(callback);
        this.headline = headline;
        this.callToAction = callToAction;
        this.description = description;
        this.advertiser = advertiser;
        this.icon = icon;
        this.image = image;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getDescription() {
        return description;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Drawable getImage() {
        return image;
    }

    /**
     * Among the two ad types shown, only this one reports clicks itself; AdMobNativeAd has no
     * recordClick.
     */
    public void recordClick() {
        callback.onAdClicked();
    }
}
