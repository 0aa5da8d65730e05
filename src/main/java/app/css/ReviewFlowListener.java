package app.css;

import d.e.a.d.a.g.ReviewInfo;
import d.e.a.d.a.i.OnCompleteListener;
import d.e.a.d.a.i.r;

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
    public void onComplete(r<ReviewInfo> task) {
        if (task.isSuccessful()) {
            fragment.reviewHelper.launchReviewFlow(fragment.j0(), task.getResult());
        }
    }
}
