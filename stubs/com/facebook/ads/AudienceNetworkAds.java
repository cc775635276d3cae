// Stand-in for Facebook Audience Network (an ad service, not rebuilt here): called members only.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    /**
     * Does nothing here; the library initializes its SDK.
     */
    public static void initialize(Context context) {
    }
}
