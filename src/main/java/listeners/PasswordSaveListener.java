/*
 * Gates an import behind a password and two config rules, in a fixed order: the typed text must
 * equal the expected password, the config's validity time must not have passed, and a config with
 * blockRoot set refuses rooted devices. Only when all three pass are the settings handed to the
 * importer together with the callback; each refusal ends with a toast and no import.
 */
package listeners;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.textfield.TextInputEditText;
import com.telrizo.custom24clan.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Objects;

import app.engine.SettingsImporter;
import app.util.AppUtil;
import app.vpn.status.AppLog;
import device.DeviceUtils;

/**
 * Save button of the password prompt for a protected config: a wrong password refuses the import;
 * the right one runs the expiry and block-root checks, then imports.
 */
public final class PasswordSaveListener implements DialogInterface.OnClickListener {
    public final TextInputEditText passwordField;
    public final String expected;
    public final SettingsImporter importer;
    public final JSONObject config;
    public final SettingsImportCallback callback;

    public PasswordSaveListener(TextInputEditText passwordField, String expected, SettingsImporter importer, JSONObject config, SettingsImportCallback callback) {
        this.passwordField = passwordField;
        this.expected = expected;
        this.importer = importer;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = (Context) this.importer.contextHolder;
        // String.valueOf never returns null, so a null expected password refuses every entry.
        if (!Objects.equals(String.valueOf(this.passwordField.getText()), this.expected)) {
            AppUtil.showToast(context, "Wrong password!");
            return;
        }
        try {
            // Both keys are required: a config without validity or blockRoot throws here and ends
            // as "Import Failed!" with the message logged.
            long validityMillis = this.config.getLong("validity");
            // A validity of 0 or less means no expiry; otherwise it is an epoch time in
            // milliseconds, and the import is refused from that instant on.
            if (validityMillis > 0L && Calendar.getInstance().getTime().getTime() >= validityMillis) {
                AppUtil.showToast(context, context.getString(R.string.expired));
                return;
            }
            if (this.config.getBoolean("blockRoot") && DeviceUtils.isRooted(context)) {
                AppUtil.showToast(context, "Setting blocked for devices with root access");
                return;
            }
            this.importer.importSettings(this.config, this.callback);
        } catch (JSONException e) {
            AppLog.error("JSONException: " + e.getMessage());
            AppUtil.showToast(context, "Import Failed!");
        }
    }
}
