// Stand-in for the ads SDK's consumer interface.
package app.engine;

/**
 * Accepts one value.
 */
public interface ValueConsumer {

    void accept(Object value);
}
