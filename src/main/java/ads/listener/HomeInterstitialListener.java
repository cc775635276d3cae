/*
 * Handles interstitial ad events for the home activity: once an ad finishes loading it is shown at
 * once, and each recorded impression writes a debug log line. Display, dismissal, error and click
 * events do nothing.
 */
package ads.listener;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.weltazo.omanjob.Home_Actiivty;

public class HomeInterstitialListener implements InterstitialAdListener {
    /**
     * Activity that supplies the interstitialAd to show and the tag for log messages.
     */
    public final Home_Actiivty activity;
    public HomeInterstitialListener(Home_Actiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.interstitialAd.show(); // Show the ad when it's done loading.
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(activity.tag, "Interstitial ad impression logged!");
    }
}
