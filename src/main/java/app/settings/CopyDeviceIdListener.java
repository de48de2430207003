/*
 * Dialog button handler that dismisses the dialog, copies the activity's device id hash to the
 * clipboard as plain text, and shows a toast with the same hash.
 */
package app.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtil;

public final class CopyDeviceIdListener implements DialogInterface.OnClickListener {

  public final ThemeSettingsActivity activity;
  public final ClipboardManager clipboard;

  public CopyDeviceIdListener(final ThemeSettingsActivity themeSettingsActivity, final ClipboardManager clipboardManager) {
    this.activity = themeSettingsActivity;
    this.clipboard = clipboardManager;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int which) {
    // These checks throw if the captured activity, the clipboard or the clicked dialog is null,
    // before any side effect happens.
    Intrinsics.checkNotNullParameter(this.activity, "this$0");
    Intrinsics.checkNotNullParameter(this.clipboard, "$myClipboard");
    Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
    dialogInterface.dismiss();
    this.clipboard.setPrimaryClip(ClipData.newPlainText("text", this.activity.getDeviceIdHash()));
    // The hash is computed a second time here rather than reused from the clipboard step.
    AppUtil.showToast(this.activity, "Copied: " + this.activity.getDeviceIdHash());
  }
}
