// Stand-in for the ads SDK's remote-call task base.
package app.engine;

/**
 * A task that makes one remote call.
 */
public abstract class RemoteTask {

    public abstract void onRemoteCall();
}
