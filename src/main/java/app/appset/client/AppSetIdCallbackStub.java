/*
 * Receives the app set ID reply from the service over Binder and completes the caller's task.
 * Transaction code 1 carries an optional Status and then an optional info parcel, each preceded by
 * a presence int. The stub reaches the completion source by casting itself to
 * AppSetIdCallbackAdapter, so it works only when it is created as that adapter.
 */
package app.appset.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.appset.AppSetIdInfo;
import appset.AppSetIdInfoParcel;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public class AppSetIdCallbackStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    public AppSetIdCallbackStub() {
        // Registering the descriptor makes enforceInterface accept parcels that carry this token.
        attachInterface(this, "com.google.android.gms.appset.internal.IAppSetIdCallback");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        // Codes above 16777215 (0xFFFFFF) are system transactions handed to Binder first. Ordinary
        // codes must begin with this interface's token.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        CallbackStub callbackStub = (CallbackStub) this;
        if (code == 1) {
            Parcelable.Creator<Status> creator2 = Status.CREATOR;
            // Reads must follow the writer's order: a presence int then the Status, and a presence
            // int then the info parcel.
            int statusPresence = parcel.readInt();
            AppSetIdInfo appSetIdInfo = null;
            Status status = (Status) (statusPresence == 0 ? null : creator2.createFromParcel(parcel));
            Parcelable.Creator<AppSetIdInfoParcel> creator = AppSetIdInfoParcel.CREATOR;
            AppSetIdInfoParcel appSetIdInfoParcel = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
            AppSetIdCallbackAdapter appSetIdCallbackAdapter = (AppSetIdCallbackAdapter) callbackStub;
            // Without an info parcel, the task still completes with a null result when isSuccess() is
            // true.
            if (appSetIdInfoParcel != null) {
                appSetIdInfo = new AppSetIdInfo(appSetIdInfoParcel.id, appSetIdInfoParcel.scope);
            }
            TaskCompletionSource taskCompletionSource = appSetIdCallbackAdapter.callback;
            // Any status other than success fails the task with an ApiException wrapping that
            // status.
            if (status.isSuccess()) {
                taskCompletionSource.setResult(appSetIdInfo);
            } else {
                taskCompletionSource.setException(new ApiException(status));
            }
        } else {
            // Unknown codes return false, so the transaction is reported as unhandled.
            handled = false;
        }
        return handled;
    }
}
