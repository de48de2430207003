/*
 * Builds the settings screen and keeps the DNS and UDP resolver fields in step with their
 * forwarding switches. onCreatePreferences inflates the XML and stores the default
 * SharedPreferences in sharedPrefs. It then attaches onPreferenceChange to the theme, language and
 * two forwarding preferences, and sets each preference's enabled state from AppLog.isActive() and
 * the stored switch values. Later edits to those four preferences go through onPreferenceChange.
 * That method applies night mode, enables or disables the dependent fields, or switches the locale
 * and restarts MainActivity. The Lazy fields look up their preferences on first read, so nothing
 * may read them before the screen is inflated.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreference;
import androidx.appcompat.app.AppCompatDelegate;

import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import app.vpn.status.AppLog;

import java.util.Locale;

/**
 * Settings screen built from R.xml.app_preferences. It listens for changes to the theme, the
 * language and both forwarding switches, and stays registered on the default shared preferences
 * until onDestroyView runs.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Assigned in onCreatePreferences. The enabled-state code reads it there and raises an
     * uninitialized-property error if it is still null.
     */
    public SharedPreferences sharedPrefs;
    /**
     * Each Lazy keeps the result of its first findPreference call, including null when the key is
     * absent from the screen. Later getValue calls return that cached result and do not search
     * again.
     */
    public final Lazy udpForwardPref;
    public final Lazy dnsForwardPref;
    public final Lazy udpResolverPref;
    public final Lazy dnsPrimaryPref;
    public final Lazy dnsSecondaryPref;
    public final Lazy appThemePref;
    public final Lazy languagePref;
    /**
     * Keys set together depending on AppLog.isActive(). Keys missing from the screen are skipped
     * by the null checks in onCreatePreferences.
     */
    public final String preferenceKeys[];


    public SettingsFragment() {

        // findPreference is not called here, because the screen only exists once onCreatePreferences has inflated
        // it after construction.
        udpForwardPref = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (SwitchPreference) findPreference("keyUDPForward");
            }
        });

        dnsForwardPref =  LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (SwitchPreference) findPreference("keyDnsForward");
            }
        });

        udpResolverPref = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (EditTextPreference) findPreference("keyUDPResolver");
            }
        });

        dnsPrimaryPref = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (EditTextPreference) findPreference("keyDnsPrimary");
            }
        });

        dnsSecondaryPref =  LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (EditTextPreference) findPreference("keyDnsSecondary");
            }
        });

        appThemePref = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (ListPreference) findPreference("preferenceKeyAppTheme");
            }
        });

        languagePref = LazyKt.lazy(new Function0() {
            @Override
            public Object invoke() {
                return (ListPreference) findPreference("keyLanguage");
            }
        });

        // keySSHPinger, keyWakelock and keyDataCompress have no Lazy field, so the enable and
        // disable loops in onCreatePreferences are the only code here that touches them.
        preferenceKeys = new String[]{
                "preferenceKeyAppTheme",
                "keyDnsForward",
                "keyDnsPrimary",
                "keyDnsSecondary",
                "keyUDPForward",
                "keyUDPResolver",
                "keySSHPinger",
                "keyWakelock",
                "keyDataCompress",
                "keyLanguage"
        };

    }




    /**
     * Runs before the new value is stored. Returning true at the end lets every change persist,
     * including keys with no case below. A preference with a null key skips the switch entirely.
     */
    @Override
    public boolean onPreferenceChange(Preference pref, Object newValue) {
        Intrinsics.checkNotNullParameter(pref, "pref");
        Intrinsics.checkNotNullParameter(newValue, "newValue");
        String key = pref.getKey();
        if (key != null) {
            switch (key) {
                // "day" maps to 1, "night" to 2, and any other string to -1 before it is passed to
                // setDefaultNightMode.
                case "preferenceKeyAppTheme": {
                    // ListPreference passes the selected entry value as a String, so the cast
                    // holds for both the theme list and the language list.
                    String theme = (String) newValue;
                    int nightMode;
                    if (Intrinsics.areEqual(theme, "day")) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                    } else if (Intrinsics.areEqual(theme, "night")) {
                        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                    } else {
                        nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                    }
                    // The mode is set app-wide through AppCompat rather than on this activity
                    // alone.
                    AppCompatDelegate.setDefaultNightMode(nightMode);
                    break;
                }
                case "keyDnsForward": {
                    // The switch supplies a Boolean that is unboxed here. Because the value is not
                    // saved yet, newValue rather than the stored value drives the fields.
                    boolean on = (boolean) newValue;
                    // For example, turning keyDnsForward off disables both the primary and
                    // secondary DNS fields. Either field missing from the screen is skipped.
                    EditTextPreference primary = (EditTextPreference) dnsPrimaryPref.getValue();
                    if (primary != null) {
                        primary.setEnabled(on);
                    }
                    EditTextPreference secondary = (EditTextPreference) dnsSecondaryPref.getValue();
                    if (secondary != null) {
                        secondary.setEnabled(on);
                    }
                    break;
                }
                case "keyUDPForward": {
                    boolean on = (boolean) newValue;
                    // Only the resolver field follows the UDP switch; the DNS fields are untouched
                    // by this case.
                    EditTextPreference resolver = (EditTextPreference) udpResolverPref.getValue();
                    if (resolver != null) {
                        resolver.setEnabled(on);
                    }
                    break;
                }
                case "keyLanguage": {
                    String language = (String) newValue;
                    // new Locale(language) takes the whole entry value as the language.
                    // updateConfiguration changes only this Resources object, so the activity is
                    // finished and MainActivity restarted to reload every string.
                    Locale locale = new Locale(language);
                    Resources res = getResources();
                    Intrinsics.checkNotNullExpressionValue(res, "resources");
                    DisplayMetrics dm = res.getDisplayMetrics();
                    Configuration conf = res.getConfiguration();
                    conf.locale = locale;
                    res.updateConfiguration(conf, dm);
                    // finish() only schedules the activity's teardown, so the fragment still has a
                    // host when it calls startActivity right after.
                    Intent refresh = new Intent(requireActivity(), MainActivity.class);
                    requireActivity().finish();
                    SettingsFragment.this.startActivity(refresh);
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Enabled states are set only here, from AppLog.isActive() as it is at inflation time.
     * Afterwards, only the two forwarding switches change the text fields, through
     * onPreferenceChange.
     */
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String key) {
        // The screen is inflated with the manager that super.onCreate creates; without it, it
        // throws.
        PreferenceManager preferenceManager = this.getPreferenceManager();
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            // From here on the Lazy fields can resolve, because findPreference now has a screen to
            // search.
            setPreferencesFromResource(R.xml.app_preferences, key);

            // The default preferences file, the same file the preferences themselves write to.
            Context ctx = SettingsFragment.this.requireActivity();
            SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
            Intrinsics.checkNotNullExpressionValue(defaultPrefs, "getDefaultSharedPreferences(requireActivity())");
            SettingsFragment.this.sharedPrefs = defaultPrefs;


            // Only these four preferences get the change listener. The DNS and resolver text
            // fields save their values without passing through onPreferenceChange.
            ListPreference listPreference = (ListPreference) appThemePref.getValue();
            if (listPreference != null) {
                listPreference.setOnPreferenceChangeListener(SettingsFragment.this);
            }

            SwitchPreference udpForwardSw = (SwitchPreference) udpForwardPref.getValue();
            if (udpForwardSw != null) {
                udpForwardSw.setOnPreferenceChangeListener(SettingsFragment.this);
            }

            SwitchPreference dnsForwardSw = (SwitchPreference) dnsForwardPref.getValue();
            if (dnsForwardSw != null) {
                dnsForwardSw.setOnPreferenceChangeListener(SettingsFragment.this);
            }

            ListPreference langListPref = (ListPreference) languagePref.getValue();
            if (langListPref != null) {
                langListPref.setOnPreferenceChangeListener(SettingsFragment.this);
            }

            Context context = requireContext();
            // Fetches the same default preferences file as sharedPrefs; onDestroyView unregisters
            // from it the same way.
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            // Paired with the unregister call in onDestroyView.
            sharedPref.registerOnSharedPreferenceChangeListener(SettingsFragment.this);

            // While active, all listed settings are disabled; otherwise the
            // resolver and DNS fields follow their forwarding switches.
            if (AppLog.isActive()) {
                for (String k : preferenceKeys) {
                    Preference p = SettingsFragment.this.getPreferenceManager().findPreference(k);
                    if (p != null) {
                        p.setEnabled(false);
                    }
                }

            } else {
                // Every listed key is enabled first. Then the three text fields are overridden
                // from the stored switch values.
                for (String k : preferenceKeys) {
                    Preference p = SettingsFragment.this.getPreferenceManager().findPreference(k);
                    if (p != null) {
                        p.setEnabled(true);
                    }
                }
                SharedPreferences prefs = sharedPrefs;
                // sharedPrefs was assigned earlier in this method, so this check does not fire on
                // the normal path.
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // Both switches default to false. On a fresh install, with nothing stored, the
                // resolver and both DNS fields therefore start disabled.
                boolean udpForward = prefs.getBoolean("keyUDPForward", false);
                SharedPreferences prefs2 = sharedPrefs;
                if (prefs2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                boolean dnsForward = prefs2.getBoolean("keyDnsForward", false);
                EditTextPreference resolver = (EditTextPreference) udpResolverPref.getValue();
                if (resolver != null) {
                    resolver.setEnabled(udpForward);
                }
                EditTextPreference primary = (EditTextPreference) dnsPrimaryPref.getValue();
                if (primary != null) {
                    primary.setEnabled(dnsForward);
                }
                EditTextPreference secondary = (EditTextPreference) dnsSecondaryPref.getValue();
                if (secondary != null) {
                    secondary.setEnabled(dnsForward);
                }

            }
        }
    }

    /**
     * Receives every change to the default preferences while registered, but only checks that
     * neither argument is null and takes no other action.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(s, "s");
    }

    /**
     * super.onCreate creates the preference manager and then calls onCreatePreferences, which is
     * why the check there passes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Context context = this.requireContext();
        PreferenceManager.getDefaultSharedPreferences(context)
                .unregisterOnSharedPreferenceChangeListener(SettingsFragment.this);
        // Unregistering before the view is torn down stops change callbacks from reaching this
        // fragment after its screen is gone. requireContext still succeeds because the fragment
        // stays attached while onDestroyView runs.
        super.onDestroyView();
    }
}
