package app.measurement;

import app.measurement.a6_2;
import app.measurement.n_2;
import app.measurement.MeasurementHost;

/**
 * Delayed task that starts an upload.
 */
public final class UploadTask extends n_2 {
  public final a6_2 uploader;

  public UploadTask(a6_2 uploader, MeasurementHost host) {
    super(host);
    this.uploader = uploader;
  }

  @Override
  public final void b() {
    // The start is logged before the upload is triggered on the next line.
    uploader.j();
    uploader.a.logger().debug.log("Starting upload from DelayedRunnable");
    uploader.h.t();
  }
}
