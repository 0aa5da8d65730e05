// Stand-in for AndroidX AppCompat's VectorEnabledTintResources (short name b.b.h.b1): the static
// switch (field a) for vector drawables from resources.
package b.b.h;

public class b1 {
    /** Whether vector drawables may be loaded from resources. */
    public static boolean a;
}
