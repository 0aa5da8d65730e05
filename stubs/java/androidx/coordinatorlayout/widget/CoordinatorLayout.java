// Stand-in for AndroidX CoordinatorLayout: a plain FrameLayout (bottom sheets are driven by BottomSheetBehavior.from).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class CoordinatorLayout extends android.widget.FrameLayout {
    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
