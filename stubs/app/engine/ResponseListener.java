// Stand-in for an ads-SDK internal: a response listener.
package app.engine;

import client.AdErrorParcel;

/**
 * Receives the load report.
 */
public interface ResponseListener {

    void f(Object response);

    void e(Object adapterResponse);

    void a(LoadReportBuilder builder);

    void g();

    void c(AdErrorParcel error);
}
