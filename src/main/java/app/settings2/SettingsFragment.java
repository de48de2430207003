package app.settings2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;

import c1.e_2;

import e.i_2;

import app.engine.i40;

import n9.f_2;

import util.AppLog;

import app.util.func.a_2;

import java.util.Locale;

/**
 * Settings screen built from R.xml.app_preferences. It listens for changes to the theme, the
 * language and both forwarding switches, and stays registered on the default shared preferences
 * until M runs.
 */
public final class SettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    public SharedPreferences sharedPrefs;
    public final f_2 udpForwardPref;
    public final f_2 dnsForwardPref;
    public final f_2 udpResolverPref;
    public final f_2 dnsPrimaryPref;
    public final f_2 dnsSecondaryPref;
    public final f_2 appThemePref;
    public final f_2 languagePref;
    /**
     * Keys set together depending on AppLog.isActive(). Keys missing from the screen are skipped
     * by the null checks in t0.
     */
    public final String preferenceKeys[];


    public SettingsFragment() {

        // findPreference is not called here, because the screen only exists once t0 has inflated
        // it after construction.
        udpForwardPref = new f_2(new a_2() {
            @Override
            public Object a() {
                return (SwitchPreference) findPreference("keyUDPForward");
            }
        });

        dnsForwardPref =  new f_2(new a_2() {
            @Override
            public Object a() {
                return (SwitchPreference) findPreference("keyDnsForward");
            }
        });

        udpResolverPref = new f_2(new a_2() {
            @Override
            public Object a() {
                return (EditTextPreference) findPreference("keyUDPResolver");
            }
        });

        dnsPrimaryPref = new f_2(new a_2() {
            @Override
            public Object a() {
                return (EditTextPreference) findPreference("keyDnsPrimary");
            }
        });

        dnsSecondaryPref =  new f_2(new a_2() {
            @Override
            public Object a() {
                return (EditTextPreference) findPreference("keyDnsSecondary");
            }
        });

        appThemePref = new f_2(new a_2() {
            @Override
            public Object a() {
                return (ListPreference) findPreference("preferenceKeyAppTheme");
            }
        });

        languagePref = new f_2(new a_2() {
            @Override
            public Object a() {
                return (ListPreference) findPreference("keyLanguage");
            }
        });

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




    @Override
    public void onPreferenceChange(Preference pref, Object newValue) {
        i40.e(pref, "pref");
        i40.e(newValue, "newValue");
        // A preference without a key matches no case and is ignored.
        String key = pref.mKey;
        if (key != null) {
            switch (key) {
                // "day" maps to 1, "night" to 2, and any other string to -1 before it is passed to
                // i_2.w.
                case "preferenceKeyAppTheme": {
                    String pValue = (String) newValue;
                    int pval;
                    if (i40.a(pValue, "day")) {
                        pval = 1;
                    } else if (i40.a(pValue, "night")) {
                        pval = 2;
                    } else {
                        pval = -1;
                    }
                    i_2.w(pval);
                    break;
                }
                case "keyDnsForward": {
                    // The fields follow the pending newValue rather than shared preferences,
                    // because the listener runs before the new value is stored.
                    boolean on = (boolean) newValue;
                    EditTextPreference primary = (EditTextPreference) dnsPrimaryPref.a();
                    if (primary != null) {
                        primary.P(on);
                    }
                    EditTextPreference secondary = (EditTextPreference) dnsSecondaryPref.a();
                    if (secondary != null) {
                        secondary.P(on);
                    }
                    break;
                }
                case "keyUDPForward": {
                    boolean on = (boolean) newValue;
                    EditTextPreference v = (EditTextPreference) udpResolverPref.a();
                    if (v != null) {
                        v.P(on);
                    }
                    break;
                }
                case "keyLanguage": {
                    String l = (String) newValue;
                    // new Locale(l) takes the whole entry value as the language.
                    // updateConfiguration changes only this Resources object, so the activity is
                    // finished and MainActivity restarted to reload every string.
                    Locale locale = new Locale(l);
                    Resources res = getResources();
                    i40.d(res, "resources");
                    DisplayMetrics dm = res.getDisplayMetrics();
                    Configuration conf = res.getConfiguration();
                    conf.locale = locale;
                    res.updateConfiguration(conf, dm);
                    Intent refresh = new Intent(requireActivity(), MainActivity.class);
                    requireActivity().finish();
                    SettingsFragment.this.startActivity(refresh);
                    break;
                }
            }
        }
    }

    @Override
    public final void t0(String key) {
        // t0 inflates the screen itself, so it needs the manager that super.onCreate creates;
        // without it, it throws.
        PreferenceManager preferenceManager = this.mPreferenceManager;
        if (preferenceManager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        } else {
            Context context;
            context = requireContext();
            // Default values written during inflation are held back, applied once through the
            // editor below, and the flag is then cleared.
            preferenceManager.mNoCommit = true;
            e_2 inflater = new e_2(context, preferenceManager);
            XmlResourceParser parser = null;

            PreferenceScreen preferenceScreen;
            // The parser is closed even if inflation throws.
            try {
                parser = context.getResources().getXml(R.xml.app_preferences);
                preferenceScreen = (PreferenceScreen) inflater.c(parser);
            } finally {
                if (parser != null)
                    parser.close();

            }

            preferenceScreen.onAttachedToHierarchy(preferenceManager);
            SharedPreferences.Editor d1 = preferenceManager.mEditor;
            if (d1 != null) {
                d1.apply();
            }

            preferenceManager.mNoCommit = false;
            Object root;
            // A non-null key picks a nested PreferenceScreen as the root. A missing key gives
            // null, which also fails the instanceof check and throws.
            if (key != null) {
                root = preferenceScreen.findPreference(key);
                if (!(root instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException("Preference object with key " + key + " is not a PreferenceScreen");
                }
            } else {
                root = preferenceScreen;
            }

            PreferenceScreen prev = (PreferenceScreen) root;
            PreferenceManager manager = SettingsFragment.this.mPreferenceManager;
            PreferenceGroup current = manager.mPreferenceScreen;
            // Only a different root detaches the old one and triggers a rebind. Passing the same
            // screen again changes nothing.
            boolean changed = prev != current;
            if (changed) {
                PreferenceGroup old = manager.mPreferenceScreen;
                if (old != null) {
                    old.onDetached();
                }

                manager.mPreferenceScreen = prev;
            }

            if (changed && prev != null) {
                SettingsFragment.this.mHavePrefs = true;
                // Message 1 is queued only after init is done and only if none is already pending,
                // so repeated calls do not bind twice.
                if (SettingsFragment.this.mInitDone && !mHandler.hasMessages(1)) {
                    mHandler.obtainMessage(1).sendToTarget();
                }
            }


            // Mode 0 is MODE_PRIVATE on the default preferences file, the same file the
            // preferences themselves write to.
            Context ctx = SettingsFragment.this.requireActivity();
            SharedPreferences t = ctx.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(ctx), 0);
            i40.d(t, "getDefaultSharedPreferences(requireActivity())");
            SettingsFragment.this.sharedPrefs = t;


            // Only these four preferences get this fragment as their change listener. The DNS and
            // resolver fields are changed by it but have no listener of their own.
            ListPreference listPreference = (ListPreference) appThemePref.a();
            if (listPreference != null) {
                listPreference.mOnChangeListener = SettingsFragment.this;
            }

            SwitchPreference udpForwardSw = (SwitchPreference) udpForwardPref.a();
            if (udpForwardSw != null) {
                udpForwardSw.mOnChangeListener = SettingsFragment.this;
            }

            SwitchPreference dnsForwardSw = (SwitchPreference) dnsForwardPref.a();
            if (dnsForwardSw != null) {
                dnsForwardSw.mOnChangeListener = SettingsFragment.this;
            }

            ListPreference langListPref = (ListPreference) languagePref.a();
            if (langListPref != null) {
                langListPref.mOnChangeListener = SettingsFragment.this;
            }

            Context context0 = requireContext();
            SharedPreferences sharedPref = context0.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context0), 0);
            // Paired with the unregister call in M.
            sharedPref.registerOnSharedPreferenceChangeListener(SettingsFragment.this);

            // While active, all listed settings are disabled; otherwise the
            // resolver and DNS fields follow their forwarding switches.
            if (AppLog.isActive()) {
                for (String k : preferenceKeys) {
                    Preference p = SettingsFragment.this.mPreferenceManager.findPreference(k);
                    if (p != null) {
                        p.P(false);
                    }
                }

            } else {
                // Every listed key is first set with true. The three fields are then set again
                // from their stored switches, so the switch state takes precedence over the loop.
                for (String k : preferenceKeys) {
                    Preference p = SettingsFragment.this.mPreferenceManager.findPreference(k);
                    if (p != null) {
                        p.P(true);
                    }
                }
                SharedPreferences prefs = sharedPrefs;
                if (prefs == null) {
                    i40.j("mPref");
                    throw null;
                }
                // Absent keys read as false, so before the switches are ever saved the resolver
                // and DNS fields follow an off switch.
                boolean udpForward = prefs.getBoolean("keyUDPForward", false);
                SharedPreferences prefs2 = sharedPrefs;
                if (prefs2 == null) {
                    i40.j("mPref");
                    throw null;
                }
                boolean dnsForward = prefs2.getBoolean("keyDnsForward", false);
                EditTextPreference v = (EditTextPreference) udpResolverPref.a();
                if (v != null) {
                    v.P(udpForward);
                }
                EditTextPreference primary = (EditTextPreference) dnsPrimaryPref.a();
                if (primary != null) {
                    primary.P(dnsForward);
                }
                EditTextPreference secondary = (EditTextPreference) dnsSecondaryPref.a();
                if (secondary != null) {
                    secondary.P(dnsForward);
                }

            }
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        i40.e(sharedPreferences, "sharedPreferences");
        i40.e(s, "s");
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        Handler handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void M() {
        Context context = this.requireContext();
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
                .unregisterOnSharedPreferenceChangeListener(SettingsFragment.this);
        this.mCalled = true;
    }
}
