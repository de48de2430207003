// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: RemoteCall (the body of a TaskApiCall).
package apicall;

/**
 * Runs a call on a connected client and completes the task source.
 */
public interface ApiMethod {

    void execute(Object client, Object completionSource);
}
