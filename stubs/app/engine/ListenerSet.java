// Stand-in for the ads SDK's listener set.
package app.engine;

import java.util.Set;

/**
 * Wraps a set of listeners.
 */
public class ListenerSet {

    public final Set members;

    public ListenerSet(Set members) {
        this.members = members;
    }
}
