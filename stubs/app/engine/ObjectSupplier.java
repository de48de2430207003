// Stand-in for an ads-SDK internal: a supplier interface.
package app.engine;

/**
 * Supplies a value.
 */
public interface ObjectSupplier {

    Object get();
}
