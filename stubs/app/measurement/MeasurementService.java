// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the measurement service interface.
package app.measurement;

import android.os.RemoteException;

import java.util.List;

/**
 * The remote measurement service.
 */
public interface MeasurementService {

    List<UserProperty> getUserProperties(String appId, String origin, boolean includeInternal, AppMetadata filter) throws RemoteException;
}
