/*
 * Reacts to the confirm button of two option dialogs, and which constructor built the listener
 * decides the branch: mode 0 reads the export form of an ExportActivity, and mode 1 starts an
 * import for a HomeFragment. In both modes the shared Ref.IntRef holds the radio item selected in
 * the dialog, read at click time. Export gathers text fields, check boxes and stored preferences
 * into a Config, then either writes it encoded to a file or hands it to ExportStarter on the UI
 * thread. Import opens a token dialog or a file picker. The option dialog is dismissed at the end
 * of each branch.
 */
package app.export.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.activities.ExportActivity;
import com.telrizo.custom24clan.model.Config;
import com.telrizo.custom24clan.model.SshCustomProfile;
import com.telrizo.custom24clan.model.ConfigTweaks;

import kotlin.jvm.internal.Intrinsics;

import app.vpn.settings.HomeFragment;
import app.vpn.settings.TokenDialogShowListener;

import app.util.AppUtil;
import com.google.gson.Gson;
import app.prefs.PrefsStore;
import kotlin.jvm.internal.Ref;
import databinding.TokenDialogBinding;
import encoding.Encoder;

import org.json.JSONException;

// Handles the confirm button of the export options dialog (mode 0) and of the import options dialog (mode 1)
public final class DialogButtonListener implements View.OnClickListener {
    /**
     * Set only by the constructors, 0 for export and 1 for import; onClick switches on it.
     */
    public final int mode;
    /**
     * Typed as Object because it holds an ExportActivity in mode 0 and a HomeFragment in mode 1;
     * onClick casts it by mode, so mode and target must stay matched.
     */
    public final Object target;
    /**
     * Shared with the dialog's single-choice list, so onClick sees the selection current at the
     * moment of the click, not at construction.
     */
    public final Ref.IntRef checkedItem;
    public final AlertDialog dialog;

    public DialogButtonListener(ExportActivity activity, Ref.IntRef checkedItem, AlertDialog dialog) {
        this.mode = 0;
        this.target = activity;
        this.checkedItem = checkedItem;
        this.dialog = dialog;
    }

    public DialogButtonListener(Ref.IntRef checkedItem, HomeFragment homeFragment, AlertDialog dialog) {
        this.mode = 1;
        this.checkedItem = checkedItem;
        this.target = homeFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0 falls to the import branch.
        switch (this.mode) {
            case 0:
                ExportActivity activity = (ExportActivity) this.target;
                Ref.IntRef checkedItem = this.checkedItem;
                AppCompatDialog ad = this.dialog;
                // These checks throw at once if a captured value is null, before any field is
                // read.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(checkedItem, "$checkedItem");
                Intrinsics.checkNotNullParameter(ad, "$ad");
                // index 1 is "Export to Local"
                boolean exportToLocal = checkedItem.element == 1;
                // Each view is read through a null check that throws with the view's name if the
                // activity has not yet assigned it, so the views must be bound before this click.
                AppCompatEditText fileNameField = activity.etFileName;
                if (fileNameField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etFileName");
                    throw null;
                }
                // String.valueOf turns a null text into the four-letter string "null" rather than
                // failing.
                String fileName = String.valueOf(fileNameField.getText());
                AppCompatEditText fileMsgField = activity.etFileMsg;
                if (fileMsgField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etFileMsg");
                    throw null;
                }
                String fileMsg = String.valueOf(fileMsgField.getText());
                AppCompatEditText passwordField = activity.etPassword;
                if (passwordField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etPassword");
                    throw null;
                }
                String password = String.valueOf(passwordField.getText());
                AppCompatEditText hwidField = activity.etHwid;
                if (hwidField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("etHwid");
                    throw null;
                }
                String hwid = String.valueOf(hwidField.getText());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                String preferredTunnel = sharedPreferences.getString("preferenceKeyPreferredVpnTunnel", "");
                // Keeps preferredTunnel non-null for Config even if the stored value resolves to
                // null.
                if (preferredTunnel == null) {
                    preferredTunnel = "";
                }
                Boolean showNetStat = Boolean.valueOf(sharedPreferences.getBoolean("preferenceKeyShowNetStat", false));
                // The tweak values come from the app's own PrefsStore, not the default shared
                // preferences, with empty strings and 0 as defaults when a key is unset.
                boolean overridingProxyByServer = ((PrefsStore) activity.getPrefs()).getBoolean("keyOverridingProxyByServer", false);
                String connectionMethod = ((PrefsStore) activity.getPrefs()).getString("keyCustomConnectionMethod", "");
                String payload = ((PrefsStore) activity.getPrefs()).getString("keyCustomPayload", "");
                String sni = ((PrefsStore) activity.getPrefs()).getString("keyCustomSNI", "");
                int dnstt = ((PrefsStore) activity.getPrefs()).getInt("keyConnectionDnstt", 0);
                String dns = ((PrefsStore) activity.getPrefs()).getString("keyCustomDNS", "");
                String customProxy;
                // When the server overrides the proxy, the exported proxy field carries the
                // localized server_locked text instead of the user's custom proxy.
                if (overridingProxyByServer) {
                    customProxy = activity.getString(R.string.server_locked);
                } else {
                    customProxy = ((PrefsStore) activity.getPrefs()).getString("keyOverrideWithCustomProxy", "");
                }
                Gson jsonConverter = new Gson();
                String profileJson = ((PrefsStore) activity.getPrefs()).getString("keySshCustomObjectsProfile", "");
                try {
                    // Parses the stored profile JSON back into an SshCustomProfile; with the empty
                    // default Gson returns null, so Config can receive a null profile.
                    SshCustomProfile configCustomProfile = jsonConverter.fromJson(profileJson, SshCustomProfile.class);
                    String encodedMethod = Encoder.encode(connectionMethod);
                    String encodedPayload = Encoder.encode(payload);
                    String encodedSni = Encoder.encode(sni);
                    Integer boxedDnstt = dnstt;
                    // Each string tweak passes through Encoder.encode before it is stored, while
                    // dnstt stays a plain boxed integer.
                    ConfigTweaks configTweaks = new ConfigTweaks(encodedMethod, encodedPayload, encodedSni, boxedDnstt, Encoder.encode(dns), Encoder.encode(customProxy));
                    Long serverId = activity.serverId;
                    CompoundButton mobileDataBox = activity.cbMobileData;
                    if (mobileDataBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cbMobileData");
                        throw null;
                    }
                    Boolean mobileData = Boolean.valueOf(mobileDataBox.isChecked());
                    CompoundButton blockRootBox = activity.cbBlockRoot;
                    if (blockRootBox == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cbBlockRoot");
                        throw null;
                    }
                    Config config = new Config(fileMsg, serverId, mobileData, Boolean.valueOf(blockRootBox.isChecked()), preferredTunnel, showNetStat, configCustomProfile, configTweaks, password, hwid);
                    // Validity is not a constructor argument, so it is set on the finished Config
                    // from the activity's expiration.
                    config.setValidity(activity.expiration);
                    // Local export serialises the whole Config to JSON, encodes it again and saves
                    // it under the typed file name; cloud export writes no file and posts
                    // ExportStarter with the Config to the UI thread.
                    if (exportToLocal) {
                        String encodedJson = Encoder.encode(jsonConverter.toJson(config).toString());
                        activity.saveToFile(fileName, encodedJson);
                    } else {
                        activity.runOnUiThread(new ExportStarter(activity, config));
                    }
                } catch (JSONException e) {
                    // A JSONException raised while building or encoding is only reported as a
                    // toast; execution continues to the dismiss below.
                    AppUtil.showToast(activity, "Export error: " + e.getMessage());
                }
                // Outside the try, so the options dialog closes after a local save, a cloud start
                // or an error alike.
                ad.dismiss();
                return;
            default:
                Ref.IntRef importItem = this.checkedItem;
                HomeFragment fragment = (HomeFragment) this.target;
                AppCompatDialog alertDialog = this.dialog;
                Intrinsics.checkNotNullParameter(importItem, "$checkedItem");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(alertDialog, "$alertDialog");
                // index 0 imports from a cloud token, otherwise a local file is picked
                if (importItem.element == 0) {
                    // Reuses the token dialog layout, with its password field relabelled by a new
                    // hint to take a config token.
                    TokenDialogBinding binding = TokenDialogBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                    binding.tvNotes.setText(fragment.getString(R.string.notes_token));
                    TextInputLayout textInputLayout = binding.tiPassword;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.tiPassword");
                    TextInputEditText textInputEditText = binding.etPassword;
                    Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.etPassword");
                    textInputLayout.setHint("Insert config token");
                    // All three buttons get null listeners here; the dialog, the token field and
                    // the fragment go to TokenDialogShowListener, set before show() so it runs
                    // when the dialog appears.
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext()).setTitle(fragment.getString(R.string.title_cloud_import)).setView(binding.getRoot()).setPositiveButton("Import", null).setNegativeButton("Cancel", null).setNeutralButton("Paste", null);
                    AlertDialog importDialog = builder.create();
                    importDialog.setOnShowListener(new TokenDialogShowListener(importDialog, textInputEditText, fragment));
                    importDialog.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    ActivityResultLauncher<Intent> importLauncher = fragment.doImportFile;
                    if (importLauncher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("doImportFile");
                        throw null;
                    }
                    importLauncher.launch(intent);
                }
                // Only the option dialog is closed here; the token dialog just shown is a separate
                // dialog and stays open.
                alertDialog.dismiss();
                return;
        }
    }
}
