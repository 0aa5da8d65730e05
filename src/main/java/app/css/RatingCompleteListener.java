package app.css;

import d.e.a.d.a.g.ReviewInfo;
import d.e.a.d.a.i.OnCompleteListener;
import d.e.a.d.a.i.r;

/**
 * Ends CssSource's review-flow request: when the request succeeded, the review flow is launched
 * over the fragment's activity.
 */
public class RatingCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final CssSource fragment;

    public RatingCompleteListener(CssSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(r<ReviewInfo> task) {
        if (task.isSuccessful()) {
            fragment.ratingManager.launchReviewFlow(fragment.j0(), task.getResult());
        }
    }
}
