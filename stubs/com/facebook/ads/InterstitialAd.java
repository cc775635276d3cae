// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): loadAd reports loaded on
// the main looper unless the ad was destroyed first; show() shows nothing but runs the listener.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    public InterstitialAdListener listener;
    public boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    /**
     * Never fetches or fails: onAdLoaded is posted to the main looper, whereas the library loads
     * over the network and can call onError.
     */
    public void loadAd(LoadConfig config) {
        listener = config.listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                config.listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Shows nothing and calls the listener at once.
     */
    public boolean show() {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    public static class LoadConfig {
        InterstitialAdListener listener;

        public LoadConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadConfig build() {
            return this;
        }
    }
}
