// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): an app metadata parcel (used here as a type only).
package app.measurement;

/**
 * App metadata.
 */
public class AppMetadata {
}
