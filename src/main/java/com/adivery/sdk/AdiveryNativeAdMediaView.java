/*
 * Acts as a slot for one piece of media. Each setter builds a fresh ImageView or MediaView,
 * removes the earlier children, adds the new view and returns it so the caller can use it.
 */
package com.adivery.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;

/** Shows an ad's image, or AdMob's media in a MediaView. */
public class AdiveryNativeAdMediaView extends FrameLayout {

    public AdiveryNativeAdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView setMediaImage(Drawable image) {
        ImageView imageView = new ImageView(getContext());
        imageView.setImageDrawable(image);
        // Clearing after building means a switch from AdMob media to an image, or back, leaves
        // only the new child.
        removeAllViews();
        addView(imageView);
        return imageView;
    }

    public MediaView setMediaContent(MediaContent mediaContent) {
        MediaView mediaView = new MediaView(getContext());
        mediaView.setMediaContent(mediaContent);
        removeAllViews();
        addView(mediaView);
        return mediaView;
    }
}
