package app.css;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

/**
 * Ends HtmlEditorFragment's review-flow request: when the request succeeded, the review flow is
 * launched over the fragment's activity.
 */
public class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final HtmlEditorFragment fragment;

    public ReviewFlowListener(HtmlEditorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            fragment.reviewHelper.launchReviewFlow(fragment.requireActivity(), task.getResult());
        }
    }
}
