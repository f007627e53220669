/*
 * Wraps an AdiveryNativeAdView as a Flutter platform view. The constructor reads the placement
 * from the creation map, opens a channel for this view id, sets the bundled layout and starts the
 * load. Each listener method then forwards its event as a call of the same name. dispose removes
 * this object as listener, and the example relies on that to drop the click it makes afterwards.
 */
package com.adivery.plugin;

import android.content.Context;
import android.view.View;

import com.adivery.sdk.AdiveryAdListener;
import com.adivery.sdk.AdiveryNativeAdView;
import com.adivery.sdk.R;

import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

/** Shows a placement's ad and sends its events over a method channel. */
public class AdiveryNativeAdPlatformView extends PlacementHolder implements PlatformView, AdiveryAdListener {

    private final MethodChannel channel;
    private final AdiveryNativeAdView adView;

    public AdiveryNativeAdPlatformView(Context context, int id, BinaryMessenger binaryMessenger, Object args) {
        // args must be a Map with a String under placement_id. Any other type fails with
        // ClassCastException, and a missing key passes null.
        super((String) ((Map<?, ?>) args).get("placement_id"));
        // Each view id gets its own channel, so view 1 talks on adivery/native_ad_1 and Dart can
        // tell the views apart.
        channel = new MethodChannel(binaryMessenger, "adivery/native_ad_" + id);
        adView = new AdiveryNativeAdView(context);
        adView.setNativeAdLayout(R.layout.adivery_native_ad);
        // The listener is set before loadAd, so the load's result reaches this object.
        adView.setListener(this);
        adView.loadAd(placementId);
    }

    public void onAdLoaded() {
        channel.invokeMethod("onAdLoaded", null);
    }

    public void onError(String reason) {
        // The reason is sent as the call's argument, as in "onError No ad for placement empty".
        channel.invokeMethod("onError", reason);
    }

    public void onAdClicked() {
        channel.invokeMethod("onAdClicked", null);
    }

    public void onAdShown() {
        channel.invokeMethod("onAdShown", null);
    }

    public View getView() {
        return adView;
    }

    public void dispose() {
        adView.setListener(null);
    }
}
