/*
 * Sets up process-wide state at start: applies the night mode chosen in the default preferences,
 * initializes the Mobile Ads SDK and app-open ads, creates the AppManager singleton if absent and
 * binds the OpenVPN status listener. Later it reapplies ConfigHelper on each configuration change
 * and logs low-memory warnings to AppLog.
 */
package com.telrizo.custom24clan;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import app.core.AppManager;
import app.main.AdsInitListener;
import app.vpn.core.ConfigHelper;
import app.vpn.status.AppLog;

import com.google.android.gms.ads.MobileAds;
import com.telrizo.custom24clan.api.AdmobAppOpen;

import de.blinkt.openvpn.core.StatusListener;

public final class MyApplication extends Application {
    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The defaults app_preferences declares hold before the Settings screen is first opened.
        PreferenceManager.setDefaultValues(this, R.xml.app_preferences, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = prefs.getString("preferenceKeyAppTheme", "");
        if (theme == null) {
            theme = "";
        }
        // Maps the stored theme: "day" gives MODE_NIGHT_NO, "night" keeps MODE_NIGHT_YES, and
        // anything else, including the empty default, gives MODE_NIGHT_FOLLOW_SYSTEM.
        int nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        if (theme.equals("day")) {
            nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        } else if (!theme.equals("night")) {
            nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        }
        AppCompatDelegate.setDefaultNightMode(nightMode);

        // AdsInitListener receives the callback when SDK initialization completes.
        MobileAds.initialize(this, AdsInitListener.INSTANCE);
        new AdmobAppOpen(this);
        // Guarded so an AppManager already created in this process is kept rather than replaced.
        if (AppManager.instance == null) {
            AppManager.instance = new AppManager(this);
        }
        // Bind the OpenVPN status service so its state reaches the app.
        // BIND_AUTO_CREATE creates the service if it is not already running.
        new StatusListener().init(this);
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the framework has applied the new configuration.
        ConfigHelper.apply(this);
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        AppLog.warn("Low Memory Warning!");
    }
}
