/*
 * Static helpers for the screens: HTML parsing in legacy mode, visibility switching, short toasts,
 * saving a boolean preference with apply, and enabling a text input together with its edit field.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;

import com.google.android.material.textfield.TextInputLayout;

/** Small view, text and preference helpers shared by the screens. */
public final class AppUtil {
    private AppUtil() {
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    public static void setVisible(View view, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void saveBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public static void setInputEnabled(TextInputLayout layout, boolean enabled) {
        layout.setEnabled(enabled);
        // The layout may have no EditText; then only the layout itself is toggled.
        if (layout.getEditText() != null) {
            layout.getEditText().setEnabled(enabled);
        }
    }
}
