// Stand-in for the ads SDK's remote callback.
package client;

import android.os.RemoteException;

/**
 * One call into another process.
 */
public interface RemoteCallback {

    void invoke() throws RemoteException;
}
