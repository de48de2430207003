// Stand-in for a Play services measurement internal (obfuscated name kept): an app metadata parcel (used here as a type only).
package app.measurement;

/**
 * App metadata.
 */
public class r6_2 {
}
