// Stand-in for Facebook Audience Network's banner AdView: an empty layout. No ad is served here,
// so loading fills nothing and the banner takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    public final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    /** Nothing is served, so the view stays empty. */
    public void loadAd() {
    }

    /** Nothing was served, so there is nothing to release. */
    public void destroy() {
    }
}
