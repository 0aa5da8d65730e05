// Stand-in for Facebook Audience Network's InterstitialAd: no ad is served here, so it never
// becomes loaded and show() shows nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public final Context context;
    private final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Nothing is served, so the ad stays unloaded. */
    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Answers whether the ad was shown: never, as none is loaded. */
    public boolean show() {
        return false;
    }
}
