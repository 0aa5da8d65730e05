// Stand-in for AndroidX AppCompat's VectorEnabledTintResources: the static switch
// (sCompatVectorFromResourcesEnabled) for vector drawables from resources.
package androidx.appcompat.widget;

public class VectorEnabledTintResources {
    /** Whether vector drawables may be loaded from resources. */
    public static boolean sCompatVectorFromResourcesEnabled;
}
