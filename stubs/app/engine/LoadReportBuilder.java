// Stand-in for an ads-SDK internal: a response report builder.
package app.engine;

import client.AdErrorParcel;

/**
 * Builds the load report.
 */
public interface LoadReportBuilder {

    void setSuccess(boolean success);

    void setResponse(Object response);

    void setAdapterResponse(Object adapterResponse);

    void setError(AdErrorParcel error);

    Object build();
}
