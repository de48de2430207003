// Stand-in for an ads-SDK internal (obfuscated name kept): a report sink.
package app.engine;

/**
 * Receives a report.
 */
public interface wo1 {

    void b(Object report);
}
