// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the measurement service client (its connection and host).
package app.measurement;

/**
 * The service client: connection is null when not connected.
 */
public abstract class MeasurementServiceClient {

    public MeasurementService connection;
    public MeasurementHost host;

    /** Called after a successful service call. */
    public abstract void onCallSucceeded();
}
