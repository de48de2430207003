/*
 * Tracks the latest display frame time from Choreographer on a dedicated handler thread, with
 * INSTANCE as the shared object. All Choreographer work happens through messages handled on that
 * thread: the constructor queues initialization, add and remove messages keep a reference count,
 * and doFrame records the time.
 */
package app.engine;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.Choreographer;

/** Helper class to listen to frame callbacks. */
public final class FrameTimer implements Choreographer.FrameCallback, Handler.Callback {

  private static final int MSG_INIT_CHOREOGRAPHER = 0;
  private static final int MSG_ADD_CHOREOGRAPHER_CALLBACK = 1;
  private static final int MSG_REMOVE_CHOREOGRAPHER_CALLBACK = 2;

  public static final FrameTimer INSTANCE = new FrameTimer();

  public volatile long lastFrameTimeNanos;
  public int numFrameCallbacks;
  public Choreographer choreographer;
  public final Handler choreographerOwnerThreadHandler;

  public FrameTimer() {
    HandlerThread choreographerOwnerThread =
        new HandlerThread("ChoreographerOwner:Handler");
    choreographerOwnerThread.start();
    choreographerOwnerThreadHandler =
        new Handler(choreographerOwnerThread.getLooper(), /* callback= */ this);
    // Choreographer.getInstance is bound to the calling thread's looper, so it is fetched on the
    // owner thread; being queued first, it runs before later messages sent through this handler.
    choreographerOwnerThreadHandler.sendEmptyMessage(MSG_INIT_CHOREOGRAPHER);
  }

  @Override
  public boolean handleMessage(Message message) {
    switch (message.what) {
      case MSG_INIT_CHOREOGRAPHER:
        choreographer = Choreographer.getInstance();
        return true;
      case MSG_ADD_CHOREOGRAPHER_CALLBACK:
        numFrameCallbacks++;
        // Only the 0 to 1 transition registers the callback and only 1 to 0 removes it, so several
        // users share one registration; reaching zero also resets lastFrameTimeNanos to 0.
        if (numFrameCallbacks == 1) {
          choreographer.postFrameCallback(this);
        }
        return true;
      case MSG_REMOVE_CHOREOGRAPHER_CALLBACK:
        numFrameCallbacks--;
        if (numFrameCallbacks == 0) {
          choreographer.removeFrameCallback(this);
          lastFrameTimeNanos = 0;
        }
        return true;
      default:
        return false;
    }
  }

  @Override
  public void doFrame(long frameTimeNanos) {
    // Re-posting with a 500 ms delay samples the frame time about twice per second rather than on
    // every frame.
    lastFrameTimeNanos = frameTimeNanos;
    choreographer.postFrameCallbackDelayed(
        /* frameCallback= */ this, /* delayMillis= */ 500);
  }
}
