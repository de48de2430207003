/*
 * Contract for reading a token directly or as a Task, and for requesting a refresh.
 */
package auth.token;

import com.google.android.gms.tasks.Task;

public interface TokenProvider {
  String getToken();

  Task<String> getTokenFuture();

  void refreshToken();
}
