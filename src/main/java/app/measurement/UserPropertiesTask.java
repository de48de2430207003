package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import app.measurement.k6_2;
import app.measurement.l5_2;
import app.measurement.r6_2;
import app.measurement.x1_2;

/**
 * Runnable to read user properties from the service.
 */
public final class UserPropertiesTask implements Runnable {
  public final gmsmeasurement.w0 callback;
  public final boolean includeInternal;
  public final r6_2 filter;
  public final String appId;
  public final String origin;
  public final l5_2 service;

  public UserPropertiesTask(l5_2 service, String appId, String origin,
                     r6_2 filter, boolean includeInternal, gmsmeasurement.w0 callback) {
    this.service = service;
    this.appId = appId;
    this.origin = origin;
    this.filter = filter;
    this.includeInternal = includeInternal;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Starts empty so the finally block always hands the callback a Bundle, even when not
    // connected or after a RemoteException.
    Bundle result = new Bundle();
    try {
      x1_2 connection = service.A;
      if (connection == null) {
        service.a.D().C.c("Failed to get user properties; not connected to service", appId, origin);
        // Returning here still runs the finally block, so the callback gets the empty bundle.
        return;
      }
      com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
      List<k6_2> properties = connection.E3(
              appId, origin, includeInternal, filter);
      // The filled bundle is only handed to the callback once all properties were added.
      Bundle userProperties = new Bundle();
      // A null list yields an empty bundle rather than an error.
      if (properties != null) {
        for (k6_2 property : properties) {
          // The string value wins over the long, and the long over the double; a property with
          // none of them set is skipped. A repeated name overwrites the earlier entry.
          if (property.B != null) {
            userProperties.putString(property.h, property.B);
          } else if (property.A != null) {
            userProperties.putLong(property.h, property.A);
          } else if (property.D != null) {
            userProperties.putDouble(property.h, property.D);
          }
        }
      }
      result = userProperties;
      service.q();
    } catch (RemoteException e) {
      service.a.D().C.c("Failed to get user properties; remote exception", appId, e);
    } finally {
      // Runs on every path, so the callback is invoked exactly once per run.
      service.a.A().E(callback, result);
    }
  }
}
