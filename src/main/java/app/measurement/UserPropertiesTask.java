/*
 * Fetches user properties for one app id and origin from the measurement service and delivers them
 * to a callback as a Bundle. The run method reads the client's current connection and queries it
 * with the filter and the internal flag. It turns each property into a typed Bundle entry. The
 * finally block always hands a Bundle to the callback, which is empty if nothing was fetched.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

import app.measurement.UserProperty;
import app.measurement.MeasurementServiceClient;
import app.measurement.AppMetadata;
import app.measurement.MeasurementService;

/**
 * Runnable to read user properties from the service.
 */
public final class UserPropertiesTask implements Runnable {
  public final gmsmeasurement.BundleCallback callback;
  public final boolean includeInternal;
  public final AppMetadata filter;
  public final String appId;
  public final String origin;
  public final MeasurementServiceClient service;

  public UserPropertiesTask(MeasurementServiceClient service, String appId, String origin,
                     AppMetadata filter, boolean includeInternal, gmsmeasurement.BundleCallback callback) {
    this.service = service;
    this.appId = appId;
    this.origin = origin;
    this.filter = filter;
    this.includeInternal = includeInternal;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Starts empty so the callback still gets a Bundle when the connection is null, the remote
    // call throws, or the filter check fails.
    Bundle result = new Bundle();
    try {
      MeasurementService connection = service.connection;
      if (connection == null) {
        service.host.logger().error.log("Failed to get user properties; not connected to service", appId, origin);
        // Returning here still runs the finally block, so the callback receives the empty result.
        return;
      }
      com.google.android.gms.common.internal.Preconditions.checkNotNull(filter);
      List<UserProperty> properties = connection.getUserProperties(
              appId, origin, includeInternal, filter);
      // The filled bundle is only handed to the callback once all properties were added.
      Bundle userProperties = new Bundle();
      if (properties != null) {
        // Each property adds at most one entry. A string value wins over a long, and a long wins
        // over a double. A property with all three values null is skipped.
        for (UserProperty property : properties) {
          if (property.stringValue != null) {
            userProperties.putString(property.name, property.stringValue);
          } else if (property.longValue != null) {
            userProperties.putLong(property.name, property.longValue);
          } else if (property.doubleValue != null) {
            userProperties.putDouble(property.name, property.doubleValue);
          }
        }
      }
      result = userProperties;
      service.onCallSucceeded();
    } catch (RemoteException e) {
      service.host.logger().error.log("Failed to get user properties; remote exception", appId, e);
    } finally {
      service.host.utils().sendBundle(callback, result);
    }
  }
}
