/*
 * Interface for reading the current time and checking elapse from a microsecond start time.
 */
package app.engine;

public interface TimeSource {

  long currentTime();

  boolean hasElapsed(long watchStartTimeUs);
}
