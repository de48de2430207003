/*
 * Tests the AppSet ID client under Robolectric: hand-built reply parcels drive the callback binder
 * directly, and a client created without Google Play services is checked for its failure status.
 */
package app.appset.client;

import android.content.Context;
import android.os.Looper;
import android.os.Parcel;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.appset.AppSetIdInfo;
import appset.AppSetIdInfoParcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The AppSet client copy: the callback binder parses the service's reply, and without Google Play
 * services the client fails with status 17 before calling anything.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSetClientTest {

    @Test
    public void callbackCompletesTheTaskFromTheServiceReply() throws Exception {
        TaskCompletionSource<Object> success = new TaskCompletionSource<>();
        // Transaction code 1 with a success status and an ID completes the task with that ID and
        // scope 1, and onTransact returns true.
        assertTrue(new AppSetIdCallbackAdapter(success).onTransact(1, reply(Status.RESULT_SUCCESS, "app-set-id"), Parcel.obtain(), 0));
        AppSetIdInfo info = (AppSetIdInfo) success.getTask().getResult();
        assertEquals("app-set-id", info.getId());
        assertEquals(1, info.getScope());

        TaskCompletionSource<Object> failure = new TaskCompletionSource<>();
        // A non-success status, here 8, fails the task with an ApiException that carries the same
        // code.
        assertTrue(new AppSetIdCallbackAdapter(failure).onTransact(1, reply(new Status(8), null), Parcel.obtain(), 0));
        assertEquals(8, ((ApiException) failure.getTask().getException()).getStatusCode());

        // Any other transaction code is not handled, so onTransact returns false and leaves the
        // task alone.
        assertFalse(new AppSetIdCallbackAdapter(failure).onTransact(2, reply(Status.RESULT_SUCCESS, null), Parcel.obtain(), 0));
    }

    /**
     * Builds a parcel in the layout the callback reads: the interface token, a 1 marking a present
     * Status, the Status itself, then 1 followed by the ID info, or 0 when there is no ID.
     */
    private static Parcel reply(Status status, String id) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken("com.google.android.gms.appset.internal.IAppSetIdCallback");
        parcel.writeInt(1);
        status.writeToParcel(parcel, 0);
        parcel.writeInt(id == null ? 0 : 1);
        if (id != null) {
            new AppSetIdInfoParcel(id, 1).writeToParcel(parcel, 0);
        }
        // Rewinds to the start so the callback reads from the token onward.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void withoutPlayServicesTheIdRequestFailsWithApiUnavailable() {
        Context context = ApplicationProvider.getApplicationContext();
        Task<AppSetIdInfo> task = new AppSetIdManager(context).getAppSetIdInfo();
        // Draining the main looper lets the client's queued work finish the task before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(task.isComplete());
        // Status 17 is the failure the client reports when the services are absent.
        assertEquals(17, ((ApiException) task.getException()).getStatusCode());
    }
}
