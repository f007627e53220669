/*
 * Robolectric tests of AdiveryNativeAdView in which the test class is the listener and logs each
 * event as a string. show puts an ad for a placement named after its network and builds the view
 * from attributes. It then sets the view as the activity's content, loads it and drains the main
 * looper. pass advances the looper clock so fetches and impression polls run. The expected logs
 * fix the load, error, impression and click behavior for both Adivery and AdMob ads.
 */
package com.adivery.sdk;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.adivery.example.NativeAdExample;
import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdiveryNativeAdViewTest implements AdiveryAdListener {

    /**
     * Each test compares this log whole, so an extra or reordered event fails it.
     */
    private final List<String> events = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private AdiveryNativeAdView view;

    public void onAdLoaded() {
        // Logs the view's loaded flag at callback time, which checks that the flag is already true
        // when the listener hears of the load.
        events.add("loaded " + view.loaded);
    }

    public void onError(String reason) {
        events.add(reason);
    }

    public void onAdClicked() {
        events.add("clicked");
    }

    public void onAdShown() {
        events.add("shown");
    }

    private void show(String network) {
        // Placement id and network are the same string, so show("admob") serves an AdMob ad. The
        // empty advertiser and the ColorDrawable image exercise hiding and image binding.
        Adivery.putNativeAd(network, network, "Bread", "Order", "Fresh", "", null, new ColorDrawable());
        view = new AdiveryNativeAdView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adivery_native_ad_layout, "@layout/adivery_native_ad")
                .addAttribute(R.attr.placement_id, network).build());
        view.setListener(this);
        activity.setContentView(view);
        view.loadAd();
        // Zero millis still runs the posted fetch, because idleMainLooper runs every task that is
        // already due.
        pass(0);
    }

    private static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void pluginViewsSendTheirEventsOverTheirChannelsUntilDisposed() {
        // Expected order: view 1 loads, view 2 errs, then view 1 is shown and clicked once. The
        // click made after dispose is absent.
        assertEquals(List.of("adivery/native_ad_1: onAdLoaded", "adivery/native_ad_2: onError No ad for placement empty",
                "adivery/native_ad_1: onAdShown", "adivery/native_ad_1: onAdClicked"), NativeAdExample.run());
    }

    @Test
    public void layoutAttributesGiveTemplateAndPlacement() {
        show("adivery");
        // Setting the layout again keeps the bound headline. The platform's simple_list_item_1
        // layout is rejected with IllegalArgumentException.
        view.setNativeAdLayout(R.layout.adivery_native_ad);
        assertEquals("Bread", view.headlineView.getText().toString());
        assertThrows(IllegalArgumentException.class, () -> view.setNativeAdLayout(android.R.layout.simple_list_item_1));
    }

    @Test
    public void loadBindsAdiveryAdAndHidesEmptyAssets() {
        show("adivery");
        assertEquals(List.of("loaded true"), events);
        assertTrue(view.loader.isReady());
        assertEquals(View.GONE, view.advertiserView.getVisibility());
        // The image slot's first child holds the drawable, so an Adivery image is bound through an
        // ImageView.
        assertNotNull(((ImageView) ((ViewGroup) view.findViewById(R.id.adivery_image)).getChildAt(0)).getDrawable());

        // Reloading with a non-empty advertiser makes its view visible again, so visibility is set
        // anew on each bind.
        Adivery.putNativeAd("adivery", "adivery", "Milk", "Order", "Cold", "Dairy", null, null);
        view.loadAd();
        pass(0);
        assertEquals(View.VISIBLE, view.advertiserView.getVisibility());
    }

    @Test
    public void placementWithoutAdErrsOncePerPendingLoad() {
        show("adivery");
        view.loadAd("none");
        // This second load, made while the first is pending, adds nothing. It reuses placement
        // none, and the log gets one error in all.
        view.loadAd();
        pass(0);
        assertEquals(List.of("loaded true", "No ad for placement none"), events);
    }

    @Test
    public void impressionOnlyAfterOneSecondAtLeastNinetyPercentVisible() {
        show("adivery");
        view.setVisibility(View.INVISIBLE);
        pass(2000);
        view.setVisibility(View.VISIBLE);
        // Shifting by a fifth leaves 80% of the width on screen, under the 90% needed, so the
        // timer stays reset.
        view.setTranslationX(view.getWidth() / 5f);
        pass(2000);
        view.setTranslationX(0);
        // 900 ms falls short of the one-second window, so there is no impression yet. The next
        // pass crosses it.
        pass(900);
        assertEquals(List.of("loaded true"), events);
        pass(1000);
        assertEquals(List.of("loaded true", "shown"), events);
    }

    @Test
    public void clickOnCallToActionRecordsClick() {
        show("adivery");
        view.callToActionView.performClick();
        assertEquals(List.of("loaded true", "clicked"), events);
        // Replacing the content detaches the view, and after that the call-to-action view has no
        // click listener.
        activity.setContentView(new View(activity));
        assertFalse(view.callToActionView.hasOnClickListeners());
    }

    @Test
    public void adMobAdBindsThroughNativeAdView() {
        show("admob");
        view.loadAd();
        pass(2000);
        // Reloading gives a second loaded event, yet only one shown event follows within the 2 s.
        assertEquals(List.of("loaded true", "loaded true", "shown"), events);
        assertEquals(2, view.getChildCount());
        // The AdMob bind adds a NativeAdView as second child and registers the same headline view
        // with it.
        assertSame(view.headlineView, ((NativeAdView) view.getChildAt(1)).getHeadlineView());
        assertTrue(((ViewGroup) view.findViewById(R.id.adivery_image)).getChildAt(0) instanceof MediaView);

        AdMobNativeAd ad = (AdMobNativeAd) view.nativeAd;
        activity.setContentView(new View(activity));
        // Detaching the view destroys the AdMob ad, after which its headline reads null.
        assertNull(ad.getNativeAd().getHeadline());
    }
}
