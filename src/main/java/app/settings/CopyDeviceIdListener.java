package app.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

import app.engine.i40;

import util.AppUtil;

public final class CopyDeviceIdListener implements DialogInterface.OnClickListener {

  public final ThemeSettingsActivity activity;
  public final ClipboardManager clipboard;

  public CopyDeviceIdListener(final ThemeSettingsActivity themeSettingsActivity, final ClipboardManager clipboardManager) {
    this.activity = themeSettingsActivity;
    this.clipboard = clipboardManager;
  }

  @Override
  public final void onClick(final DialogInterface dialogInterface, final int n) {
    i40.e(this.activity, "this$0");
    i40.e(this.clipboard, "$myClipboard");
    i40.e(dialogInterface, "dialogInterface");
    // The dialog is dismissed before copying.
    dialogInterface.dismiss();
    // getDeviceIdHash is computed separately for the clip and for the message, hashing android_id
    // each time.
    this.clipboard.setPrimaryClip(ClipData.newPlainText("text", this.activity.getDeviceIdHash()));
    AppUtil.showMessage(this.activity, "Copied: " + this.activity.getDeviceIdHash());
  }
}
