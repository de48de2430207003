// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: GoogleApiClient.OnConnectionFailedListener (used here as a type only).
package apicall;

/**
 * Told when a client fails to connect.
 */
public interface ConnectionFailedListener {
}
