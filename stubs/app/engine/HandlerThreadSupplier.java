// Stand-in for the ads SDK's supplier interface, here supplying codec callback threads.
package app.engine;

/**
 * Supplies a value.
 */
public interface HandlerThreadSupplier {

    Object get();
}
