/*
 * Declares a generic interface with seven type parameters and no methods.
 */
package app.util.func;

public interface SevenParamFunction<P1, P2, P3, P4, P5, P6, R> {
}
