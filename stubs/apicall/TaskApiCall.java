// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: TaskApiCall and its builder.
package apicall;

import com.google.android.gms.common.Feature;

/**
 * One API call: its features, method, auto-resolve flag and method key.
 */
public class TaskApiCall<A, R> {

    public final Feature[] features;
    public final ApiMethod apiMethod;
    public final boolean autoResolve;
    public final int featureId;

    TaskApiCall(TaskApiCallBuilder<A, R> builder) {
        this.features = builder.features;
        this.apiMethod = builder.apiMethod;
        this.autoResolve = builder.autoResolve;
        this.featureId = builder.featureId;
    }

    /** Builds a call from its fields. */
    public static final class TaskApiCallBuilder<A, R> {
        public Feature[] features;
        public ApiMethod apiMethod;
        public boolean autoResolve = true;
        public int featureId;

        public TaskApiCall<A, R> build() {
            // Unlike the Play services builder, this builds even when apiMethod is missing instead
            // of throwing.
            return new TaskApiCall<>(this);
        }
    }
}
