// Stand-in for a Play services measurement internal (obfuscated name kept): a flag registry type (used here as a type only).
package app.measurement;

/**
 * A flag registry.
 */
public class t1_2 {
}
