// Stand-in for a Play services measurement internal (obfuscated name kept): the measurement service interface.
package app.measurement;

import android.os.RemoteException;

import java.util.List;

/**
 * The remote measurement service.
 */
public interface x1_2 {

    List<k6_2> E3(String appId, String origin, boolean includeInternal, r6_2 filter) throws RemoteException;
}
