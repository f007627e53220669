/*
 * Builds an engine binding whose messenger records each message as "channel: text" and whose
 * registry stores factories by view type, then attaches the plugin. Only placement bakery gets an
 * ad. It creates and shows two views, one for bakery and one for the placement empty, which has no
 * ad. It runs the main looper for a second, clicks the first view's call to action, disposes that
 * view, clicks again and returns the traffic.
 */
package com.adivery.example;

import android.app.Activity;
import android.widget.LinearLayout;

import com.adivery.plugin.AdiveryPlugin;
import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryNativeAdView;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.TimeUnit;

/** Plays the Flutter engine for the plugin and prints its ad views' channel traffic. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdExample {

    public static List<String> run() {
        List<String> traffic = new ArrayList<>();
        Map<String, PlatformViewFactory> factories = new HashMap<>();
        // The registry lambda returns true only for a new view type, because put returns null when
        // it replaced nothing.
        new AdiveryPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(
                (channel, message) -> traffic.add(channel + ": " + StandardCharsets.UTF_8.decode(message)),
                (viewType, factory) -> factories.put(viewType, factory) == null));
        Adivery.putNativeAd("bakery", "adivery", "Bread", "Order", "Baked today", "Bakery", null, null);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        PlatformView withAd = factories.get("adivery/native_ad").create(activity, 1, Map.of("placement_id", "bakery"));
        screen.addView(withAd.getView());
        screen.addView(factories.get("adivery/native_ad").create(activity, 2, Map.of("placement_id", "empty")).getView());
        activity.setContentView(screen);
        // One second is enough, per the expected traffic, for both fetches to answer and for view
        // 1 to send onAdShown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((AdiveryNativeAdView) withAd.getView()).callToActionView.performClick();
        // The click after dispose adds nothing: the expected traffic holds a single onAdClicked.
        withAd.dispose();
        ((AdiveryNativeAdView) withAd.getView()).callToActionView.performClick();
        return traffic;
    }

    @Test
    public void main() {
        // Prints one message per line, such as "adivery/native_ad_1: onAdLoaded".
        run().forEach(System.out::println);
    }
}
