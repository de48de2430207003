// Stand-in for an ads-SDK internal (obfuscated name kept): a response listener.
package app.engine;

import client.AdErrorParcel;

/**
 * Receives the load report.
 */
public interface vo1 {

    void f(Object response);

    void e(Object adapterResponse);

    void a(qo1 builder);

    void g();

    void c(AdErrorParcel error);
}
