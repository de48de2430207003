/*
 * onCreate binds the eleven inputs, wires Save, then parses the stored JSON with Gson and runs a
 * ProfileFiller with the result through runOnUiThread. saveProfile walks the inputs in a fixed
 * order and stops at the first empty one. It parses four of them as integer ports, builds an
 * SshCustomProfile, writes its JSON under the same key it was read from, shows a toast and closes
 * the screen. The inputs are null until onCreate has run, so saveProfile depends on onCreate
 * having run first.
 */
package com.telrizo.custom24clan.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrizo.custom24clan.R;
import com.telrizo.custom24clan.model.SshCustomProfile;

import app.export.listeners.ProfileFiller;
import app.prefs.PreferencesProvider;
import app.settings.ThemeSettingsActivity;
import app.util.AppUtil;

/**
 * The custom SSH profile screen: its eleven fields are filled from the saved
 * keySshCustomObjectsProfile (the SshCustomProfile JSON the connect path reads for a custom
 * server), and Save writes the form back as that JSON. Every field is required.
 */
public final class CustomSshProfileActivity extends ThemeSettingsActivity {
    /**
     * Form inputs, assigned in onCreate and read by saveProfile.
     */
    public TextView nameInput;
    public TextView addressInput;
    public TextView openSshInput;
    public TextView stunnelInput;
    public TextView dropbearInput;
    public TextView usernameInput;
    public TextView passwordInput;
    public TextView proxyHostInput;
    public TextView proxyPortInput;
    public TextView publicKeyInput;
    public TextView nameServerInput;
    /**
     * Preferences that onCreate reads the profile from and saveProfile writes it to, so both use
     * the same store.
     */
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_ssh_profile);
        this.prefs = new PreferencesProvider(this).getPreferences();
        this.nameInput = findViewById(R.id.et_name);
        this.addressInput = findViewById(R.id.et_address);
        this.openSshInput = findViewById(R.id.et_openssh);
        this.stunnelInput = findViewById(R.id.et_stunnel);
        this.dropbearInput = findViewById(R.id.et_dropbear);
        this.usernameInput = findViewById(R.id.et_username);
        this.passwordInput = findViewById(R.id.et_password);
        this.proxyHostInput = findViewById(R.id.et_proxy_host);
        this.proxyPortInput = findViewById(R.id.et_proxy_port);
        this.publicKeyInput = findViewById(R.id.et_public_key);
        this.nameServerInput = findViewById(R.id.et_name_server);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveProfile();
            }
        });
        // An empty (never saved) profile parses to null, which leaves the fields empty.
        SshCustomProfile profile = new Gson().fromJson(this.prefs.getString("keySshCustomObjectsProfile", ""), SshCustomProfile.class);
        // Called from onCreate on the main thread, runOnUiThread runs the filler at once rather
        // than queueing it; the profile it receives may be null.
        runOnUiThread(new ProfileFiller(profile, this));
    }

    /**
     * Writes the form as the profile JSON; an empty field is refused with field_empty and nothing
     * is saved.
     */
    public final void saveProfile() {
        // The array order is the check order, so only the first empty field in it is marked; for
        // example, with name and proxy port both empty, only name gets the error and focus.
        TextView[] fields = {nameInput, addressInput, openSshInput, stunnelInput, dropbearInput, usernameInput,
                passwordInput, proxyHostInput, proxyPortInput, publicKeyInput, nameServerInput};
        for (TextView field : fields) {
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(getString(R.string.field_empty));
                // Focus moves to the refused field, and the return leaves later empty fields
                // unmarked until the next Save.
                field.requestFocus();
                return;
            }
        }
        // Only emptiness was checked, so a port field holding non-digits or a number beyond int
        // range makes parseInt throw NumberFormatException while these arguments are built.
        SshCustomProfile profile = new SshCustomProfile(
                nameInput.getText().toString(),
                addressInput.getText().toString(),
                Integer.parseInt(dropbearInput.getText().toString()),
                Integer.parseInt(openSshInput.getText().toString()),
                Integer.parseInt(stunnelInput.getText().toString()),
                usernameInput.getText().toString(),
                passwordInput.getText().toString(),
                proxyHostInput.getText().toString(),
                Integer.parseInt(proxyPortInput.getText().toString()),
                publicKeyInput.getText().toString(),
                nameServerInput.getText().toString());
        // apply() commits to memory at once and writes to disk in the background, so finish()
        // below does not wait for the file write.
        this.prefs.edit().putString("keySshCustomObjectsProfile", new Gson().toJson(profile)).apply();
        AppUtil.showToast(this, getString(R.string.profile_saved));
        // finish() is reached only after a successful save; a refused form keeps the screen open.
        finish();
    }
}
