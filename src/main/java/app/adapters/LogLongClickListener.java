package app.adapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import app.util.AppUtil;

/**
 * Long click on a log row: copies the row's line (time and text) to the clipboard.
 */
public final class LogLongClickListener implements View.OnLongClickListener {
    public final LogAdapter adapter;
    public final int position;
    public final String text;

    public LogLongClickListener(LogAdapter adapter, int position, String text) {
        this.adapter = adapter;
        this.position = position;
        this.text = text;
    }

    @Override
    public final boolean onLongClick(View view) {
        Context context = this.adapter.context;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("log", this.text));
        AppUtil.showToast(context, "Copied: " + this.text);
        return true;
    }
}
