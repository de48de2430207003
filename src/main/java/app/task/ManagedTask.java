package app.task;

import w4.h_2;

/**
 * Pairs a future for the task's result with a method to start it.
 */
public interface ManagedTask {
  h_2 getFuture();

  void start();
}
