// Stand-in for an ads-SDK internal (obfuscated name kept): a response listener.
package app.engine;

import d3.l2_2;

/**
 * Receives the load report.
 */
public interface vo1 {

    void f(Object response);

    void e(Object adapterResponse);

    void a(qo1 builder);

    void g();

    void c(l2_2 error);
}
