/*
 * Sets the settings layout and puts a new SettingsFragment into its container only on a fresh
 * start.
 */
package com.telrizo.custom24clan.activities;

import android.os.Bundle;

import com.telrizo.custom24clan.R;

import app.settings.ThemeSettingsActivity;
import app.settings.SettingsFragment;

/**
 * The settings screen: hosts SettingsFragment (built from R.xml.app_preferences).
 */
public final class SettingsActivity extends ThemeSettingsActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        // On a re-creation the fragment manager restores the fragment itself.
        if (bundle == null) {
            // replace, not add, so the container holds this one fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.settings_container, new SettingsFragment())
                    .commit();
        }
    }
}
