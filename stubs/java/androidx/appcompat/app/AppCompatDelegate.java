// Stand-in for AndroidX AppCompat's AppCompatDelegate: only the static registry of active
// delegates (sActivityDelegates) that the settings screen touches.
package androidx.appcompat.app;

import java.lang.ref.WeakReference;

import androidx.collection.ArraySet;

public abstract class AppCompatDelegate {
    /** The active delegates. */
    public static final ArraySet<WeakReference<AppCompatDelegate>> sActivityDelegates = new ArraySet<>();
}
