/*
 * Imports an exported connection configuration into two SharedPreferences stores and reports which
 * connection modes it turns on. promptPasswordAndImport shows a non-cancelable password dialog
 * whose save button is handled by PasswordSaveListener, which is given the expected password, the
 * config and the callback. importSettings decodes the tweak fields with ConfigCipher, writes them
 * and notifies the callback. The import methods cast the three fields to Context and
 * SharedPreferences, so they need an instance from the first constructor; getSettings needs one
 * built from a MediationState.
 */
package app.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.telrizo.custom24clan.R;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsImporter {

    public final Object contextHolder;
    public final Object preferences;
    public final Object adapterName;


    public final void importSettings(JSONObject config, listeners.SettingsImportCallback callback) {
        String method;

        try {
            JSONObject tweaks = config.getJSONObject("tweaks");
            // The connection method and proxy are decoded with ConfigCipher under the "keyCipher"
            // name before use. A missing key in tweaks throws JSONException, which the catch turns
            // into a failure toast.
            method = security.ConfigCipher.decrypt("keyCipher", tweaks.getString("connectionMethod"));
            String proxy = security.ConfigCipher.decrypt("keyCipher", tweaks.getString("proxy"));
            String serverLocked = ((Context) contextHolder).getString(R.string.server_locked);
            Intrinsics.checkNotNullExpressionValue(serverLocked, "mContext.getString(R.string.server_locked)");
            // Proxy text that contains the server-locked string marks the config as locked: the
            // override-by-server flag is set and the custom proxy is not stored.
            boolean locked = proxy.contains(serverLocked);

            // customProfile is optional; when it is absent, the stored profile is left as it was.
            JSONObject customProfile = config.has("customProfile") ? config.getJSONObject("customProfile") : null;


            SharedPreferences.Editor edit = ((SharedPreferences) preferences).edit();
            edit.putString("fileAuthorMsg", config.getString("authorMessage"));
            // Payload, SNI and request domain are decoded the same way. dnsttConnection must be an
            // int, or a JSONException is thrown before anything is applied.
            edit.putString("keyCustomPayload", security.ConfigCipher.decrypt("keyCipher", tweaks.getString("payload")));
            edit.putString("keyCustomSNI", security.ConfigCipher.decrypt("keyCipher", tweaks.getString("sni")));
            edit.putString("keyCustomDNS", security.ConfigCipher.decrypt("keyCipher", tweaks.getString("requestDomain")));
            edit.putInt("keyConnectionDnstt", tweaks.getInt("dnsttConnection"));
            if (customProfile != null) {
                edit.putString("keySshCustomObjectsProfile", customProfile.toString());
            }
            edit.putBoolean("keyOverridingProxyByServer", locked);
            if (!locked) {
                edit.putString("keyOverrideWithCustomProxy", proxy);
            }
            edit.putBoolean("keyUseImportedConfig", true);
            // Both stores are applied only once every value is read, so a failure leaves both as
            // they were.
            SharedPreferences.Editor edit2 = ((SharedPreferences) adapterName).edit();
            edit2.putString("preferenceKeyPreferredVpnTunnel", config.getString("preferredTunnel"));
            edit2.putBoolean("preferenceKeyShowNetStat", config.getBoolean("showNetStat"));
            edit2.apply();
            edit.apply();
            // A method containing "payload", "ssl", "dns_over" or "proxy" sets that mode (the
            // exporter joins the method words into one string).
            boolean usePayload = method.contains("payload");
            boolean useSsl = method.contains("ssl");
            boolean useDnsOver = method.contains("dns_over");
            // The triple is ordered payload, SSL, DNS-over; for example, a method of "ssl_payload"
            // gives (true, true, false) and passes false for proxy.
            kotlin.Triple<Boolean, Boolean, Boolean> modes = new kotlin.Triple<>(Boolean.valueOf(usePayload), Boolean.valueOf(useSsl), Boolean.valueOf(useDnsOver));

            callback.onImported(modes, method.contains("proxy"));
            app.util.AppUtil.showToast((Context) contextHolder, "Import Success!");
        } catch (JSONException e) {
            String message = e.getMessage();
            Intrinsics.checkNotNull(message);
            // A JSON error is logged both to the system log and to the app's own log before the
            // failure toast is shown.
            Log.d("JSONException", message);
            app.vpn.status.AppLog.log("JSON Exception: " + e.getMessage());
            app.util.AppUtil.showToast((Context) contextHolder, "Import Failed!");
        }
    }

    public final void promptPasswordAndImport(final JSONObject config, final String mPass, final listeners.SettingsImportCallback callback) {
        // The dialog view comes from the token dialog binding; its password field is handed to the
        // save listener along with mPass.
        databinding.TokenDialogBinding binding = databinding.TokenDialogBinding.inflate(LayoutInflater.from((Context) contextHolder));
        AlertDialog.Builder builder = new AlertDialog.Builder((Context) contextHolder);
        builder.setView(binding.root);
        // Not cancelable, so the dialog closes only through the save or cancel button.
        builder.setCancelable(false);
        builder.setTitle("Input Password");
        TextInputEditText textInputEditText = binding.etPassword;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etPassword");
        builder.setPositiveButton(((Context) contextHolder).getString(R.string.save), new listeners.PasswordSaveListener(textInputEditText, mPass, this, config, callback));
        builder.setNegativeButton(((Context) contextHolder).getString(R.string.cancel), app.export.listeners.DialogCancelListener.INSTANCE);
        builder.show();
    }

    public final AdapterSettings getSettings() {
        // Valid only for instances built with a MediationState; on an instance built with a
        // Context, this cast throws ClassCastException.
        return ((MediationState) this.contextHolder).config.settings;
    }

    public SettingsImporter(Context context, SharedPreferences sharedPreferences, SharedPreferences defaultPreferences) {
        // Only defaultPreferences is null-checked; the context and the other store are taken as
        // given.
        Intrinsics.checkNotNullParameter(defaultPreferences, "defaultPreferences");
        this.contextHolder = context;
        this.preferences = sharedPreferences;
        this.adapterName = defaultPreferences;
    }

    public SettingsImporter(MediationState state, AdapterInfo info, String adapterName) {
        this.contextHolder = state;
        this.preferences = info;
        // A null adapter name falls back to a fixed default adapter class name.
        this.adapterName = adapterName == null ? "com.google.ads.mediation.admob.AdMobAdapter" : adapterName;
    }
}
