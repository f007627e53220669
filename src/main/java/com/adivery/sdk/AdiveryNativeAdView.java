/*
 * A layout that inflates a native ad template, fetches a native ad for a placement, and binds
 * either an Adivery-network ad or an AdMob ad to the template's views. The template and placement
 * id may come from XML attributes during construction, or from setNativeAdLayout and
 * setPlacementId afterwards. The loader's onLoad requests the ad, stores it through setNativeAd
 * (which rebinds), then updates the flags and notifies the optional listener. Impression tracking
 * starts on each bind and is stopped before every rebind and on detach. Detaching also clears the
 * click listener and destroys a held AdMob ad.
 */
package com.adivery.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import com.adivery.sdk.networks.admob.AdMobNativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdiveryNativeAdView extends FrameLayout {

    public String placementId;
    /**
     * Cleared on every fetch result; the shown code never sets it to true.
     */
    public boolean loading;
    /**
     * Set only on a successful fetch and never cleared, so isReady stays true after a later
     * failure.
     */
    public boolean loaded;
    /**
     * Null until the first successful fetch; refreshAd binds nothing while it is null.
     */
    public NativeAd nativeAd;
    /**
     * Filled by setNativeAdLayout from fixed ids; headline and call-to-action are required, while
     * the other views may be null and are then skipped by bindText and bindImage.
     */
    public TextView headlineView;
    public Button callToActionView;
    public TextView descriptionView;
    public TextView advertiserView;
    public ImageView iconView;
    public AdiveryAdListener listener = null;

    public AdiveryNativeAdView(Context context) {
        super(context, null);
        // Every constructor reads attributes after super, so an XML layout attribute inflates the
        // template during construction.
        readAttributes(context, null);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AdiveryNativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, so this overload must not
     * be used on older versions.
     */
    @SuppressLint("NewApi")
    public AdiveryNativeAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public AdLoader loader = new AdLoader() {
        @Override
        public void onStart() {
        }

        @Override
        public void onLoad() {
            // Reads placementId at load time, which is null unless an attribute or setPlacementId
            // supplied it.
            Adivery.fetchNativeAd(AdiveryNativeAdView.this.getContext(), placementId, new AdiveryNativeCallback() {
                public void onAdLoaded(NativeAd ad) {
                    // Binding happens before the flags and callbacks, so a listener sees the ad
                    // already on screen.
                    AdiveryNativeAdView.this.setNativeAd(ad);
                    loading = false;
                    loaded = true;
                    notifyAdLoaded();
                    notifyLoaded();
                }

                public void onAdLoadFailed(String errorMessage) {
                    // The previous ad, if any, stays bound; only the loading flag changes.
                    AdiveryNativeAdView.this.notifyError(errorMessage);
                    loading = false;
                    notifyFailed();
                }

                public void onAdShowFailed(String errorMessage) {
                    // Show failures reported here are handled exactly like load failures.
                    AdiveryNativeAdView.this.notifyError(errorMessage);
                    loading = false;
                    notifyFailed();
                }

                public void onAdClicked() {
                    AdiveryNativeAdView.this.notifyAdClicked();
                }

                public void onAdShown() {
                    AdiveryNativeAdView.this.notifyAdShown();
                }
            });
        }

        @Override
        public boolean isReady() {
            return loaded;
        }
    };

    public final void readAttributes(Context context, AttributeSet attrs) {
        // Two separate styleables are read, and both arrays are recycled in the finally block even
        // if a getter throws.
        TypedArray nativeAdViewAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AdiveryNativeAdView, 0 /* defStyleAttr */, 0 /* defStyleRes */);
        TypedArray adViewAttrs = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Ad, 0 /* defStyleAttr */, 0 /* defStyleRes */);
        int templateId;
        try {
            templateId = nativeAdViewAttrs.getResourceId(R.styleable.AdiveryNativeAdView_adivery_native_ad_layout, -1);
            placementId = adViewAttrs.getString(R.styleable.Ad_placement_id);
        } finally {
            nativeAdViewAttrs.recycle();
            adViewAttrs.recycle();
        }

        // With no layout attribute, callers must call setNativeAdLayout themselves, because
        // refreshAd returns early while callToActionView is null.
        if (templateId != -1) {
            setNativeAdLayout(templateId);
        }
    }

    public void setNativeAdLayout(int templateId) {
        // Drops the previous template and any NativeAdView wrapper added by an earlier AdMob bind.
        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(templateId, this, true);

        headlineView = findViewById(R.id.adivery_headline);
        descriptionView = findViewById(R.id.adivery_description);
        advertiserView = findViewById(R.id.adivery_advertiser);
        callToActionView = findViewById(R.id.adivery_call_to_action);
        iconView = findViewById(R.id.adivery_icon);

        // The checks run after inflation, so a failing template is still left attached as
        // children.
        if (headlineView == null)
            throw new IllegalArgumentException("You must provide adivery_headline in native ad layout.");
        if (callToActionView == null)
            throw new IllegalArgumentException("You must provide adivery_call_to_action in native ad layout.");

        // Rebinds an already fetched ad to the new template.
        refreshAd();
    }

    public void loadAd() {
        loader.load();
    }

    public void loadAd(String placementId) {
        // The id is set first so that onLoad reads the new value.
        setPlacementId(placementId);
        loadAd();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After unbindAd, nativeAd still refers to the destroyed AdMob ad.
        stopTracking();
        unbindAd();
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setListener(AdiveryAdListener listener) {
        this.listener = listener;
    }

    public final void notifyAdClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public final void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown();
        }
    }

    public final void notifyAdLoaded() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public final void notifyError(String error) {
        if (listener != null) {
            listener.onError(error);
        }
    }

    private void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        refreshAd();
    }

    public final void refreshAd() {
        // Tracking is stopped first so the tracker from a previous bind cannot record an
        // impression for this one.
        stopTracking();
        if (nativeAd == null || callToActionView == null)
            return;

        // Ad types other than these two are stored but never bound.
        if (nativeAd instanceof AdiveryNativeAd) {
            bindAdiveryAd();
        }

        if (nativeAd instanceof AdMobNativeAd) {
            bindAdMobAd();
        }
    }

    public final void unbindAd() {
        if (callToActionView != null) {
            callToActionView.setOnClickListener(null);
        }
        if (nativeAd != null && nativeAd instanceof AdMobNativeAd) {
            ((AdMobNativeAd) nativeAd).getNativeAd().destroy();
        }
    }

    public final void stopTracking() {
        ImpressionTracker.stopTracking(this);
    }

    public final void bindImage(ImageView imageView, Drawable drawable) {
        if (imageView == null)
            return;

        // A missing image hides the view rather than leaving a stale drawable.
        if (drawable == null) {
            imageView.setVisibility(GONE);
            return;
        }

        imageView.setVisibility(VISIBLE);
        imageView.setImageDrawable(drawable);
    }

    public final void bindText(TextView textView, String text) {
        if (textView == null)
            return;

        // isEmpty treats both null and "" as absent, hiding the view.
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    public final void bindAdiveryAd() {
        final AdiveryNativeAd adiveryAd = (AdiveryNativeAd) nativeAd;
        // Tracking is keyed on this view; onVisible stops it, and onImpression records the
        // impression on the bound ad.
        ImpressionTracker.startTracking(this, 1000, 0.9f, new ImpressionTracker.VisibilityCallback() {
            @Override
            public void onVisible() {
                ImpressionTracker.stopTracking(AdiveryNativeAdView.this);
            }

            @Override
            public void onImpression() {
                adiveryAd.recordImpression();
            }
        });
        headlineView.setText(adiveryAd.getHeadline());
        callToActionView.setText(adiveryAd.getCallToAction());
        // For Adivery ads, clicks are recorded only through the call-to-action button.
        callToActionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adiveryAd.recordClick();
            }
        });

        bindText(descriptionView, adiveryAd.getDescription());
        bindText(advertiserView, adiveryAd.getAdvertiser());
        bindImage(iconView, adiveryAd.getIcon());

        // The template must contain adivery_image, because the result is used without a null check
        // and setNativeAdLayout does not verify it.
        AdiveryNativeAdMediaView mediaView = findViewById(R.id.adivery_image);
        mediaView.setMediaImage(adiveryAd.getImage());
    }

    public final void bindAdMobAd() {
        final AdMobNativeAd adMobAd = (AdMobNativeAd) nativeAd;

        // Iterating backwards keeps the remaining indices valid while wrappers from earlier binds
        // are removed.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof NativeAdView)
                removeViewAt(i);
        }
        // The asset views stay where the template placed them; they are only registered on this
        // wrapper, which is added empty as the last child.
        NativeAdView adView = new NativeAdView(getContext());

        ImpressionTracker.startTracking(this, 1000, 0.9f, new ImpressionTracker.VisibilityCallback() {
            @Override
            public void onVisible() {
                ImpressionTracker.stopTracking(AdiveryNativeAdView.this);
            }

            @Override
            public void onImpression() {
                adMobAd.recordImpression();
            }
        });
        headlineView.setText(adMobAd.getHeadline());
        callToActionView.setText(adMobAd.getCallToAction());
        adView.setHeadlineView(headlineView);
        adView.setCallToActionView(callToActionView);

        bindText(descriptionView, adMobAd.getDescription());
        bindText(advertiserView, adMobAd.getAdvertiser());
        bindImage(iconView, adMobAd.getIcon());

        AdiveryNativeAdMediaView mediaView = findViewById(R.id.adivery_image);
        // Uses AdMob's media content when its MediaView class is present, and otherwise falls back
        // to the static image.
        if (hasMediaView()) {
            adView.setMediaView(mediaView.setMediaContent(adMobAd.getNativeAd().getMediaContent()));
        } else {
            adView.setImageView(mediaView.setMediaImage(adMobAd.getImage()));
        }
        adView.setBodyView(this.descriptionView);
        adView.setAdvertiserView(this.advertiserView);
        adView.setIconView(this.iconView);
        // The ad is attached only after all asset views are registered.
        adView.setNativeAd(adMobAd.getNativeAd());

        addView(adView);
    }

    // Checks whether the AdMob MediaView class is available at runtime.
    public final boolean hasMediaView() {
        try {
            // The lookup is not cached, so every AdMob bind repeats it.
            Class.forName("com.google.android.gms.ads.nativead.MediaView");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
