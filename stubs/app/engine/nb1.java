// Stand-in for an ads-SDK internal (obfuscated name kept): an ad load listener.
package app.engine;

/**
 * Told about a loaded ad or a failed load.
 */
public interface nb1 {

    void e(Object ad);

    void zza_5();
}
