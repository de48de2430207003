/*
 * Brings MainActivity up under Robolectric the way a device would. It first writes a fixed
 * android_id into secure settings, then installs every content provider the package declares, and
 * only then builds the activity and runs it through create, start and resume. This order matters
 * because the providers and the activity may read the id, or each other, while they start. A
 * missing package or provider class fails the calling test with an AssertionError.
 */
package com.telrizo.custom24clan;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start under Robolectric: what a device has (its android_id) and does (it
 * installs the content providers that the merged manifest declares, such as Firebase's and
 * androidx.startup's), then the app's own start.
 */
public final class AppHost {
    public static final String ANDROID_ID = "0123456789abcdef";

    private AppHost() {
    }

    /** MainActivity created, started and resumed, with the main looper idle. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> start() {
        Context context = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.setupContentProvider((Class<ContentProvider>) Class.forName(provider.name), provider.authority);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // setup() takes the activity to resumed, and the idle after it runs whatever the start
        // posted to the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }
}
