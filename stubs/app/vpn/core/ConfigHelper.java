// Stand-in for de.blinkt.openvpn.core.LocaleHelper of the OpenVPN engine (ics-openvpn, served by no
// registry here): re-applies the language chosen in Settings after a configuration change.
package app.vpn.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.preference.PreferenceManager;

import java.util.Locale;

/** Keeps the chosen language across configuration changes. */
public final class ConfigHelper {
    private ConfigHelper() {
    }

    /** Sets the saved keyLanguage locale on the app's resources; nothing when none is saved. */
    public static void apply(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("keyLanguage", "");
        if (language == null || language.length() == 0) {
            return;
        }
        Resources res = context.getResources();
        Configuration conf = res.getConfiguration();
        conf.locale = new Locale(language);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }
}
