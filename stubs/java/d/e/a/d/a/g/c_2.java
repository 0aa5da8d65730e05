// Stand-in for Play Core's ReviewManager: b() is requestReviewFlow. As the real manager does when
// the store decides not to show a review, both tasks succeed and nothing is shown.
package d.e.a.d.a.g;

import android.app.Activity;
import android.content.Context;

import d.e.a.d.a.i.r;

public class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public r<ReviewInfo> b() {
        return new r<>(new ReviewInfo());
    }

    public r<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return new r<>(null);
    }
}
