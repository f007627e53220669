/*
 * Builds the Flutter platform views for native ads, using the standard message codec for creation
 * arguments and handing each new view the messenger stored at construction.
 */
package com.adivery.plugin;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class AdiveryNativeAdViewFactory extends PlatformViewFactory {

    private BinaryMessenger binaryMessenger;

    public AdiveryNativeAdViewFactory(BinaryMessenger binaryMessenger) {
        super(StandardMessageCodec.INSTANCE);
        this.binaryMessenger = binaryMessenger;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // Each call makes a fresh view that shares the one stored messenger and receives the
        // decoded creation arguments unchanged.
        return new AdiveryNativeAdPlatformView(context, id, this.binaryMessenger, args);
    }
}
