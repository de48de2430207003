// Stand-in for the ads SDK's token value type (used here as a type only).
package app.engine;

/**
 * A token value.
 */
public class ResultValue {
}
