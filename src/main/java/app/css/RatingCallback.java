package app.css;

import d.e.a.d.a.g.ReviewInfo;
import d.e.a.d.a.i.OnCompleteListener;
import d.e.a.d.a.i.r;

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
    public void onComplete(r<ReviewInfo> task) {
        if (task.isSuccessful()) {
            activity.reviewManager.launchReviewFlow(activity, task.getResult());
        }
    }
}
