/*
 * Delayed job that, when run, starts the upload trigger of the uploader it was given.
 */
package app.measurement;

import app.measurement.Uploader;
import app.measurement.DelayedRunnable;
import app.measurement.MeasurementHost;

/**
 * Delayed task that starts an upload.
 */
public final class UploadTask extends DelayedRunnable {
  public final Uploader uploader;

  public UploadTask(Uploader uploader, MeasurementHost host) {
    super(host);
    this.uploader = uploader;
  }

  @Override
  public final void run() {
    // The uploader's worker-thread check runs first, ahead of the log line and the trigger start.
    uploader.checkOnWorkerThread();
    uploader.host.logger().debug.log("Starting upload from DelayedRunnable");
    uploader.trigger.start();
  }
}
