/*
 * Adapts an AdMob NativeAd to the same getters as AdiveryNativeAd. Each call reads through to the
 * wrapped ad, so the values follow that ad's current state, for example null after it is
 * destroyed.
 */
package com.adivery.sdk.networks.admob;

import android.graphics.drawable.Drawable;

import com.adivery.sdk.AdiveryNativeCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/** An ad mediated from AdMob. */
public class AdMobNativeAd extends com.adivery.sdk.NativeAd {

    private final NativeAd nativeAd;

    public AdMobNativeAd(AdiveryNativeCallback callback, NativeAd nativeAd) {
        super(callback);
        this.nativeAd = nativeAd;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public String getHeadline() {
        return nativeAd.getHeadline();
    }

    public String getCallToAction() {
        return nativeAd.getCallToAction();
    }

    public String getDescription() {
        // AdMob calls the description the body.
        return nativeAd.getBody();
    }

    public String getAdvertiser() {
        return nativeAd.getAdvertiser();
    }

    public Drawable getIcon() {
        // An ad without an icon yields a null Drawable instead of a NullPointerException.
        return nativeAd.getIcon() == null ? null : nativeAd.getIcon().getDrawable();
    }

    public Drawable getImage() {
        return nativeAd.getMediaContent().getMainImage();
    }
}
