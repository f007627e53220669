package com.adivery.plugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** Registers the native ad view factory with the Flutter engine. */
public class AdiveryPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        // The Dart side must create its views under this same view type.
        binding.getPlatformViewRegistry().registerViewFactory("adivery/native_ad",
                new AdiveryNativeAdViewFactory(binding.getBinaryMessenger()));
    }

    /**
     * Nothing is held here, so there is nothing to release.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
}
