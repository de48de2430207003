package app.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertController;

import com.google.android.material.textfield.TextInputEditText;
import com.telrizo.custom24clan.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields hold different types depending on the constructor used; each method casts to the type its
 * constructor supplied.
 */
public final class SettingsImporter {

    public final Object contextHolder;
    public final Object preferences;
    public final Object adapterName;


    /**
     * Applies an imported config to both preference stores, then reports the chosen connection
     * method.
     */
    public final void importSettings(JSONObject config, callbacks.ImportCallback callback) {
        String method;

        // Any JSONException stops the import; the callback and success message are then skipped.
        try {
            JSONObject tweaks = config.getJSONObject("tweaks");
            method = security.ConfigCipher.decrypt("keyCipher", tweaks.getString("connectionMethod"));
            String proxy = security.ConfigCipher.decrypt("keyCipher", tweaks.getString("proxy"));
            String serverLocked = ((Context) contextHolder).getString(R.string.server_locked);
            NullChecks.checkExpressionValue(serverLocked, "mContext.getString(R.string.server_locked)");
            // When the proxy equals the server_locked text, the server keeps its own proxy.
            boolean locked = text.StringUtil.equalsText(proxy, serverLocked);

            JSONObject customProfile = config.has("customProfile") ? config.getJSONObject("customProfile") : null;


            // Every value for this editor is read before apply, so a missing field leaves this
            // store untouched.
            SharedPreferences.Editor edit = ((SharedPreferences) preferences).edit();
            edit.putString("fileAuthorMsg", config.getString("authorMessage"));
            edit.putString("keyCustomPayload", security.ConfigCipher.decrypt("keyCipher", tweaks.getString("payload")));
            edit.putString("keyCustomSNI", security.ConfigCipher.decrypt("keyCipher", tweaks.getString("sni")));
            edit.putString("keyCustomDNS", security.ConfigCipher.decrypt("keyCipher", tweaks.getString("requestDomain")));
            edit.putInt("keyConnectionDnstt", tweaks.getInt("dnsttConnection"));
            if (customProfile != null) {
                edit.putString("keySshCustomObjectsProfile", customProfile.toString());
            }
            edit.putBoolean("keyOverridingProxyByServer", locked);
            // A custom proxy is stored only when it is not locked to the server.
            if (!locked) {
                edit.putString("keyOverrideWithCustomProxy", proxy);
            }
            edit.putBoolean("keyUseImportedConfig", true);
            edit.apply();
            // This store is written only after the first store has been applied; a failure here
            // leaves the first store's changes in place.
            SharedPreferences.Editor edit2 = ((SharedPreferences) adapterName).edit();
            edit2.putString("preferenceKeyPreferredVpnTunnel", config.getString("preferredTunnel"));
            edit2.putBoolean("preferenceKeyShowNetStat", config.getBoolean("showNetStat"));
            edit2.apply();
            // Only exact matches of "payload", "ssl", "dns_over" and "proxy" set a mode; any other
            // method leaves all of them false.
            boolean usePayload = text.StringUtil.equalsText(method, "payload");
            boolean useSsl = text.StringUtil.equalsText(method, "ssl");
            boolean useDnsOver = text.StringUtil.equalsText(method, "dns_over");
            tuples.ValueTriple modes = new tuples.ValueTriple<>(Boolean.valueOf(usePayload), Boolean.valueOf(useSsl), Boolean.valueOf(useDnsOver));

            callback.onImported(modes, text.StringUtil.equalsText(method, "proxy"));
            ui.AppUtil.showMessage((Context) contextHolder, "Import Success!");
        } catch (JSONException e) {
            String message = e.getMessage();
            NullChecks.checkNotNull(message);
            Log.d("JSONException", message);
            util.AppLog.log("JSON Exception: " + e.getMessage());
        }
    }

    /**
     * Shows a password dialog; the save listener gets the expected password, config and callback
     * and handles the rest.
     */
    public final void promptPasswordAndImport(final JSONObject config, final String mPass, final callbacks.ImportCallback callback) {
        databinding.TokenDialogBinding binding = databinding.TokenDialogBinding.inflate(LayoutInflater.from((Context) contextHolder));
        dialog.DialogBuilder builder = new dialog.DialogBuilder((Context) contextHolder);
        AlertController.b_2 params = builder.params;
        params.t = binding.root;
        params.n = false;
        params.e = "Input Password";
        TextInputEditText textInputEditText = binding.etPassword;
        NullChecks.checkExpressionValue(textInputEditText, "binding.etPassword");
        builder.setPositiveButton(((Context) contextHolder).getString(R.string.save), new listeners.PasswordSaveListener(textInputEditText, mPass, this, config, callback));
        builder.setNegativeButton(((Context) contextHolder).getString(R.string.cancel), listeners.CancelListener.INSTANCE);
        builder.show();
    }

    /**
     * Only valid on instances made with the MediationState constructor; otherwise the cast throws.
     */
    public final AdapterSettings getSettings() {
        return ((MediationState) this.contextHolder).config.settings;
    }

    public SettingsImporter(Context context, SharedPreferences sharedPreferences, SharedPreferences sharedPreferences2) {
        // Only the second preferences argument is checked for null.
        NullChecks.checkParameter(sharedPreferences2, "defaultPreferences");
        this.contextHolder = context;
        this.preferences = sharedPreferences;
        this.adapterName = sharedPreferences2;
    }

    public SettingsImporter(MediationState state, AdapterInfo info, String str) {
        this.contextHolder = state;
        this.preferences = info;
        // A null name falls back to a fixed adapter class name.
        this.adapterName = str == null ? "com.google.ads.mediation.admob.AdMobAdapter" : str;
    }
}
