package app.css;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import lorritix.compiler_editor.CodeEdit;

/**
 * Ends CodeEdit's review-flow request: when the request succeeded, the review flow is launched
 * over the activity with the review info it returned.
 */
public class RatingCallback implements OnCompleteListener<ReviewInfo> {
    public final CodeEdit activity;

    public RatingCallback(CodeEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
