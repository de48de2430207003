package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** Hands out the app's own settings store ({@link PrefsStore}). */
public final class PreferencesProvider {
    private final PrefsStore store;

    public PreferencesProvider(Context context) {
        this.store = new PrefsStore(context);
    }

    public SharedPreferences getPreferences() {
        return this.store;
    }
}
