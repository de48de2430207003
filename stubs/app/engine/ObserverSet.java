// Stand-in for the ads SDK's observer set.
package app.engine;

import java.util.Set;

/**
 * Wraps a set of observers.
 */
public class ObserverSet {

    public final Set members;

    public ObserverSet(Set members) {
        this.members = members;
    }
}
