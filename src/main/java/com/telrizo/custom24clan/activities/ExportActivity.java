/*
 * onCreate loads the preferences and the cloud reference store, notes the selected built-in
 * server, registers the save-file launcher and binds the inputs. Each toggle listener is run once
 * against its box's current state before being attached, so the inputs match the boxes from the
 * start. ExportButtonListener is attached to the export button. For a local file, saveToFile keeps
 * the text in exportText and opens the system create-document picker, and ExportResultListener
 * receives the picker's result.
 */
package com.telrizo.custom24clan.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;
import com.telrizo.custom24clan.R;

import app.cloud.CloudRefStore;
import app.cloud.CloudRefStoreProvider;
import app.export.listeners.ExpirationToggleListener;
import app.export.listeners.ExportButtonListener;
import app.export.listeners.ExportResultListener;
import app.export.listeners.FileMsgToggleListener;
import app.export.listeners.HwidToggleListener;
import app.export.listeners.PasswordToggleListener;
import app.prefs.PreferencesProvider;
import app.settings.ThemeSettingsActivity;

/**
 * The export screen: a file name, an author message, the locks of the exported config (password,
 * hardware ID, expiry, block root) and mobile data. Export offers the cloud or a local file.
 */
public final class ExportActivity extends ThemeSettingsActivity {
    /**
     * Views bound in onCreate; they stay null until then.
     */
    public AppCompatEditText etFileName;
    public AppCompatEditText etFileMsg;
    public AppCompatEditText etPassword;
    public AppCompatEditText etHwid;
    public CompoundButton cbMobileData;
    public CompoundButton cbBlockRoot;
    public CompoundButton cbPassword;
    public CompoundButton cbHwid;
    public CompoundButton cbExpiration;
    public View cbCustomServer;
    public TextInputLayout inputFileMsg;
    public TextInputLayout inputPassword;
    public TextInputLayout inputHwid;
    public TextView tvValid;
    /** Expiry of the exported config in ms; 0 = none. */
    public long expiration;
    /** The selected built-in server's uid, or null when none was picked. */
    public Long serverId;
    /** The encoded text the picked document receives. */
    public String exportText;
    /**
     * Store taken from CloudRefStoreProvider's instance in onCreate.
     */
    public CloudRefStore cloudRefStore;
    public SharedPreferences prefs;
    /**
     * Registered in onCreate with ExportResultListener as its callback and launched by saveToFile.
     */
    public ActivityResultLauncher<Intent> saveFileLauncher;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_export);
        this.prefs = new PreferencesProvider(this).getPreferences();
        this.cloudRefStore = CloudRefStoreProvider.getInstance().getStore();
        // The stored int is widened into a Long, and an absent key gives null rather than 0, so no
        // server and server 0 stay distinct; for example, a stored 5 gives 5L and a missing key
        // gives null.
        this.serverId = this.prefs.contains("keySelectedServerId") ? Long.valueOf(this.prefs.getInt("keySelectedServerId", 0)) : null;
        // Activity result launchers must be registered before the activity reaches STARTED, which
        // is why this happens in onCreate and not when Export is pressed.
        this.saveFileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ExportResultListener(this));

        this.etFileName = findViewById(R.id.et_file_name);
        this.etFileMsg = findViewById(R.id.et_file_msg);
        this.etPassword = findViewById(R.id.et_password);
        this.etHwid = findViewById(R.id.et_hwid);
        this.inputFileMsg = findViewById(R.id.input_file_msg);
        this.inputPassword = findViewById(R.id.input_password);
        this.inputHwid = findViewById(R.id.input_hwid);
        this.cbMobileData = findViewById(R.id.cb_mobile_data);
        this.cbBlockRoot = findViewById(R.id.cb_block_root);
        this.cbPassword = findViewById(R.id.cb_password);
        this.cbHwid = findViewById(R.id.cb_hwid);
        this.cbExpiration = findViewById(R.id.cb_expiration);
        this.tvValid = findViewById(R.id.tv_valid);
        // The file-message box is held only locally; once its listener is attached nothing else
        // here reads it.
        CompoundButton cbFileMsg = findViewById(R.id.cb_file_msg);

        // Each input is usable only while its box is ticked.
        new FileMsgToggleListener(this).onCheckedChanged(cbFileMsg, cbFileMsg.isChecked());
        // Calling each listener directly with the current state brings its input in line before
        // any click; for example, a box that starts checked gets its field enabled at once.
        new PasswordToggleListener(this).onCheckedChanged(this.cbPassword, this.cbPassword.isChecked());
        new HwidToggleListener(this).onCheckedChanged(this.cbHwid, this.cbHwid.isChecked());
        cbFileMsg.setOnCheckedChangeListener(new FileMsgToggleListener(this));
        this.cbPassword.setOnCheckedChangeListener(new PasswordToggleListener(this));
        this.cbHwid.setOnCheckedChangeListener(new HwidToggleListener(this));
        // Expiration gets no initial call, unlike the three boxes above, so its listener acts only
        // on a later change.
        this.cbExpiration.setOnCheckedChangeListener(new ExpirationToggleListener(this));
        findViewById(R.id.btn_export).setOnClickListener(new ExportButtonListener(this));
    }

    /**
     * Returns the preferences loaded in onCreate, or null before onCreate.
     */
    public SharedPreferences getPrefs() {
        return this.prefs;
    }

    /** Keeps text for ExportResultListener and lets the user pick the document to write it to. */
    public void saveToFile(String name, String text) {
        // A second call before the picker returns replaces the pending text, so the document
        // receives the latest text.
        this.exportText = text;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_TITLE, name);
        this.saveFileLauncher.launch(intent);
    }
}
