// Stand-in for Facebook Audience Network's NativeAd (see NativeAdBase: nothing loads).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** With no ad loaded there is nothing to track, so the views are left as they are. */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
    }
}
