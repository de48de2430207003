// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: GoogleApiClient.ConnectionCallbacks (used here as a type only).
package apicall;

/**
 * Told when a client connects.
 */
public interface ConnectionCallbacks {
}
