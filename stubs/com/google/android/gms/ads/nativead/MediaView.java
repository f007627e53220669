// AdMob stand-in.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    /**
     * Empty here, while AdMob's MediaView displays the given media.
     */
    public void setMediaContent(MediaContent mediaContent) {
    }
}
