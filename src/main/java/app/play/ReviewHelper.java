package app.play;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Holds the Play review manager for an activity, created on first use.
 */
public final class ReviewHelper {
    public final Activity activity;
    public final Lazy<ReviewManager> reviewManager;

    public ReviewHelper(final Activity activity) {
        this.activity = activity;
        this.reviewManager = LazyKt.lazy(new Function0<ReviewManager>() {
            @Override
            public ReviewManager invoke() {
                return ReviewManagerFactory.create(activity);
            }
        });
    }
}
