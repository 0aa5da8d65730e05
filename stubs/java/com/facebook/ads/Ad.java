// Stand-in for Facebook Audience Network's Ad: what ad callbacks are told about.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
