/*
 * Performs the remote request for one app set ID call. The framework calls execute with the
 * connected AppSetServiceClient and the task's completion source. It writes the interface token, a
 * presence marker and an empty request, attaches a callback adapter as a binder, and sends
 * transaction 1. The result arrives later through that callback, while the reply parcel only
 * carries a remote exception, if any.
 */
package app.appset.client;

import android.os.Parcel;

import clientcontext.ClientContext;
import clientcontext.ClientContextProvider;
import remote.RemoteCallable;
import appset.AppSetIdRequest;
import apicall.ApiMethod;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AppSetIdRunner implements ApiMethod, RemoteCallable {
    public final Object source;

    @Override
    public final void execute(Object client, Object completionSource) {
        try {
            AppSetServiceClient serviceClient = (AppSetServiceClient) client;
            TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
            AppSetServiceProxy appSetServiceProxy = (AppSetServiceProxy) serviceClient.getService();
            AppSetIdRequest appSetIdRequest = new AppSetIdRequest(null, null);
            AppSetIdCallbackAdapter appSetIdCallbackAdapter = new AppSetIdCallbackAdapter(taskCompletionSource);
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(appSetServiceProxy.descriptor);
            // The 1 marks the request parcelable as present, matching the presence int a receiver
            // reads before it.
            obtain.writeInt(1);
            appSetIdRequest.writeToParcel(obtain, 0);
            obtain.writeStrongBinder(appSetIdCallbackAdapter);
            Parcel obtain2 = Parcel.obtain();
            try {
                // Flag 0 makes the call blocking, so readException can raise a remote failure
                // before both parcels are recycled in the finally block.
                appSetServiceProxy.binder.transact(1, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain.recycle();
                obtain2.recycle();
            }
        } catch (Throwable th) {
            // Any failure, including RemoteException, propagates unchanged rather than being
            // wrapped.
            throw sneakyThrow(th);
        }
    }

    public AppSetIdRunner(Object api) {
        source = api;
    }

    @Override
    public final Object getClient() {
        // source must implement ClientContextProvider, or this cast throws ClassCastException.
        return new ClientContext(((ClientContextProvider) source).getContext());
    }

    // Rethrows checked exceptions from the binder call without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
