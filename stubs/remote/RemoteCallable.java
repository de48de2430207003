// Stand-in for Play services base (com.google.android.gms.common.api / internal), as the AppSet copy calls it: a remote call that names its client context.
package remote;

/**
 * A remote call and the client context it is made for.
 */
public interface RemoteCallable {

    Object getClient();
}
