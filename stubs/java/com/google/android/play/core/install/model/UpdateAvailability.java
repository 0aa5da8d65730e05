// Stand-in for Play Core's UpdateAvailability: the values AppUpdateInfo is read with (same numbers
// as the real ones).
package com.google.android.play.core.install.model;

public class UpdateAvailability {
    public static final int UPDATE_NOT_AVAILABLE = 1;
    public static final int UPDATE_AVAILABLE = 2;
}
