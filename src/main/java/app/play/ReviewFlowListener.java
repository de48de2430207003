package app.play;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

/**
 * Launches the in-app review flow once the review request succeeded; a failed request is only
 * logged.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewHelper helper;

    public ReviewFlowListener(ReviewHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            helper.reviewManager.getValue().launchReviewFlow(helper.activity, task.getResult());
        } else {
            Log.d("ReviewHelper", "Review request failed: " + task.getException());
        }
    }
}
