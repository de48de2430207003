/*
 * Dialog button handler that sets the keyJoinChannel flag to false in the default shared
 * preferences. It then opens a fixed web address through an ACTION_VIEW intent started from the
 * captured activity.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

public final class OpenChannelListener implements DialogInterface.OnClickListener {

  public final ThemeSettingsActivity activity;

  public OpenChannelListener(final ThemeSettingsActivity themeSettingsActivity) {
    this.activity = themeSettingsActivity;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    final ThemeSettingsActivity activity = this.activity;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    final SharedPreferences defaultSharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(activity);
    Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(this)");
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // the flag already reads false before the intent is started.
    defaultSharedPreferences.edit().putBoolean("keyJoinChannel", false).apply();
    final Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse("https://t.me/examplechannel"));
    activity.startActivity(intent);
  }
}
