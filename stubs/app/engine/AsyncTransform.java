// Stand-in for Guava's AsyncFunction/Function as the ads SDK uses it.
package app.engine;

/**
 * Transforms a value.
 */
public interface AsyncTransform {

    Object apply(Object value);
}
