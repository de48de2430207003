package app.export.callbacks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;
import com.telrizo.custom24clan.activities.ExportActivity;

import app.util.AppUtil;

/**
 * Shows the token of a finished cloud export, which the importer types in; "Copy" puts it on the
 * clipboard.
 */
public final class ExportSuccessListener implements OnSuccessListener<Void>, DialogInterface.OnClickListener {
    public final ExportActivity activity;
    public final String token;

    public ExportSuccessListener(ExportActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void onSuccess(Void unused) {
        new AlertDialog.Builder(this.activity)
                .setTitle("Cloud Export Success")
                .setMessage("Config token: " + this.token)
                .setPositiveButton("Copy", this)
                .setNegativeButton("Close", null)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("token", this.token));
        AppUtil.showToast(this.activity, "Copied: " + this.token);
    }
}
