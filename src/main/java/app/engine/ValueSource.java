/*
 * Source of a value together with a spec that describes it.
 */
package app.engine;

public interface ValueSource {

    Object get();

    SourceSpec getSpec();
}
