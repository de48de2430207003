// Stand-in for an ads-SDK base class that takes one int.
package app.engine;

/**
 * A base built with one int.
 */
public abstract class ComponentSetBase {

    public ComponentSetBase(int value) {
    }
}
