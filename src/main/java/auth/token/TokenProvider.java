package auth.token;

import w4.h_2;

/**
 * The token is offered directly, as a future, and with an explicit refresh.
 */
public interface TokenProvider {
  String getToken();

  h_2<String> getTokenFuture();

  void refreshToken();
}
