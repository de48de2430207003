// Stand-in for a Play services measurement internal (obfuscated there, named here by its use): the measurement service's Bundle callback (used here as a type only).
package gmsmeasurement;

/**
 * Receives a Bundle from the measurement service.
 */
public interface BundleCallback {
}
