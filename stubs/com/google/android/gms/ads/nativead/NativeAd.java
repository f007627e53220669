// AdMob stand-in: holds its assets until destroyed.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public class NativeAd {

    private String headline;
    private String callToAction;
    private String body;
    private String advertiser;
    private Drawable icon;
    private Drawable image;

    /**
     * Public here, while AdMob's NativeAd is abstract and comes only from its ad loader.
     */
    public NativeAd(String headline, String callToAction, String body, String advertiser, Drawable icon, Drawable image) {
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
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

    public String getBody() {
        return body;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public Image getIcon() {
        return icon == null ? null : () -> icon;
    }

    public MediaContent getMediaContent() {
        return () -> image;
    }

    public void destroy() {
        headline = callToAction = body = advertiser = null;
        icon = image = null;
    }

    public interface Image {

        Drawable getDrawable();
    }
}
