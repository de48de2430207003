/*
 * Each get() call creates a new, unstarted HandlerThread whose name is built from the track type
 * and a fixed prefix; starting it is up to the caller.
 */
package app.engine;

import android.os.HandlerThread;

import app.engine.HandlerThreadSupplier;
import app.engine.AsynchronousMediaCodecAdapter;

/** Factory for a handler thread. */
public final class HandlerThreadFactory implements HandlerThreadSupplier {
  public final int trackType;

  public HandlerThreadFactory(final int trackType) {
    this.trackType = trackType;
  }

  @Override
  public final Object get() {
    return new HandlerThread(AsynchronousMediaCodecAdapter.createThreadLabel(trackType, "ExoPlayer:MediaCodecAsyncAdapter:"));
  }
}
