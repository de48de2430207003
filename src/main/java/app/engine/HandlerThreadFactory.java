package app.engine;

import android.os.HandlerThread;

import app.engine.tt1;
import app.engine.xk2;

/** Factory for a handler thread. */
public final class HandlerThreadFactory implements tt1 {
  public final int threadIndex;

  public HandlerThreadFactory(final int threadIndex) {
    this.threadIndex = threadIndex;
  }

  @Override
  public final Object zza_4() {
    final int threadIndex = this.threadIndex;
    // Each call returns a new HandlerThread that is not started; the caller must start it.
    return new HandlerThread(xk2.l(threadIndex, "ExoPlayer:MediaCodecAsyncAdapter:"));
  }
}
