// Stand-in for an ads-SDK internal: a report sink.
package app.engine;

/**
 * Receives a report.
 */
public interface ReportSink {

    void report(Object report);
}
