package app.css;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Ends JsSource's review-flow request: when the request succeeded, the review flow is launched
 * over the fragment's activity.
 */
public class RatingCallback2 implements OnCompleteListener<ReviewInfo> {
    public final JsSource fragment;

    public RatingCallback2(JsSource fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            fragment.ratingManager.launchReviewFlow(fragment.requireActivity(), task.getResult());
        }
    }
}
