/*
 * Remote task that invokes the callback only while the owning adapter has a listener, and logs a
 * warning instead of throwing when the remote call fails with RemoteException.
 */
package app.engine;

import android.os.RemoteException;

public final class RemoteMethodInvoker extends RemoteTask {

    public final RemoteAdapter owner;
    public final client.RemoteCallback callback;

    @Override
    public final void onRemoteCall() {
        if (owner.listener != null) {
            try {
                callback.invoke();
            } catch (RemoteException e) {
                AdLog.warn("#007 Could not call remote method.", e);
            }
        }
    }

    public RemoteMethodInvoker(RemoteAdapter owner, client.RemoteCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }
}
