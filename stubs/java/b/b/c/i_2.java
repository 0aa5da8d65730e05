// Stand-in for AndroidX AppCompat's AppCompatDelegate (short name b.b.c.i_2): only the static
// registry of active delegates (field c) that the settings screen touches.
package b.b.c;

import java.lang.ref.WeakReference;

import b.e.c_2;

public abstract class i_2 {
    /** The active delegates. */
    public static final c_2<WeakReference<i_2>> c = new c_2<>();
}
