// Stand-in for the ads SDK's remote adapter, reduced to its listener.
package app.engine;

/**
 * An adapter whose listener may be null.
 */
public class RemoteAdapter {

    public Object listener;
}
