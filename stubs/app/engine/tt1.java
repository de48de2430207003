// Stand-in for the ads SDK's supplier interface (obfuscated name kept).
package app.engine;

/**
 * Supplies a value.
 */
public interface tt1 {

    Object zza_4();
}
