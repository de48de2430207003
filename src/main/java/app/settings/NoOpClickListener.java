/*
 * Shared dialog click handler whose onClick does nothing, for buttons that need a listener but no
 * action of their own.
 */
package app.settings;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

  public static final NoOpClickListener INSTANCE;

  static {
    INSTANCE = new NoOpClickListener();
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
  }
}
