/*
 * Contract for a job that can be started and exposes a Task future.
 */
package app.task;

import com.google.android.gms.tasks.Task;

public interface ManagedTask {
  Task getFuture();

  void start();
}
