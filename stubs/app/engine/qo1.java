// Stand-in for an ads-SDK internal (obfuscated name kept): a response report builder.
package app.engine;

import client.AdErrorParcel;

/**
 * Builds the load report.
 */
public interface qo1 {

    void l(boolean success);

    void a(Object response);

    void L(Object adapterResponse);

    void q(AdErrorParcel error);

    Object i();
}
