/*
 * Fills a token text field from the system clipboard when its paste control is clicked. The click
 * handler reads the primary clip through the owning fragment's activity. It then writes either the
 * clip's text or an empty string into the field.
 */
package app.vpn.settings;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardPasteListener implements View.OnClickListener {

    public final HomeFragment owner;

    public final TextInputEditText tokenField;

    public ClipboardPasteListener(TextInputEditText textInputEditText, HomeFragment homeFragment) {
        this.tokenField = textInputEditText;
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.tokenField;
        Fragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(textView, "$etToken");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity throws if the fragment is not attached, so this listener must only fire
        // while the fragment has an activity.
        ClipboardManager clipboardManager = (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text stays empty unless a clip is present and declared as plain text. A missing or
        // non-text clip therefore clears the field instead of leaving its old contents.
        String clipText = "";
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
            ClipDescription primaryClipDescription = clipboardManager.getPrimaryClipDescription();
            ClipData primaryClip = clipboardManager.getPrimaryClip();
            if (!(primaryClip == null || primaryClipDescription == null || !primaryClipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
                clipText = primaryClip.getItemAt(0).getText().toString();
            }
        }
        textView.setText(clipText);
    }
}
