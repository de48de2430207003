/*
 * Activity base that applies the saved app theme as the default night mode when it is created, and
 * can derive a device identifier hash. onCreate reads preferenceKeyAppTheme from the default
 * shared preferences before the superclass runs. getDeviceIdHash hashes the secure Android ID with
 * MD5 and returns it as upper-case hex.
 */
package app.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceManager;

import kotlin.jvm.internal.Intrinsics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class ThemeSettingsActivity extends AppCompatActivity {

  @Override
  public void onCreate(final Bundle bundle) {
    final SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, "getDefaultSharedPreferences(this)");
    String theme;
    // A null value is replaced by the empty string so the contains checks cannot throw. An empty
    // or unrecognised theme falls through to following the system.
    if ((theme = defaultSharedPreferences.getString("preferenceKeyAppTheme", "")) == null) {
      theme = "";
    }
    int nightMode = 0;
    resolveMode: {
      // "day" is tested first, so a value containing both "day" and "night" selects MODE_NIGHT_NO.
      if (theme.contains("day")) {
        nightMode = AppCompatDelegate.MODE_NIGHT_NO;
      }
      else {
        if (!theme.contains("night")) {
          nightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
          break resolveMode;
        }
        nightMode = AppCompatDelegate.MODE_NIGHT_YES;
      }
    }
    // Set before super.onCreate so the activity is created with this mode already in effect.
    AppCompatDelegate.setDefaultNightMode(nightMode);
    super.onCreate(bundle);
  }

  public final String getDeviceIdHash() {
    String hash;
    final String androidId = Settings.Secure.getString(this.getContentResolver(), "android_id");
    Intrinsics.checkNotNullExpressionValue(androidId, "androidID");
    try {
      final MessageDigest md5 = MessageDigest.getInstance("MD5");
      final byte[] bytes = androidId.getBytes(StandardCharsets.UTF_8);
      Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
      md5.update(bytes);
      final byte[] digest = md5.digest();
      final StringBuilder sb = new StringBuilder();
      Intrinsics.checkNotNullExpressionValue(digest, "messageDigest");
      for (int length = digest.length, i = 0; i < length; ++i) {
        // Masking with 0xFF reads the byte as unsigned, so -1 becomes ff instead of the
        // sign-extended ffffffff.
        sb.append(Integer.toHexString(digest[i] & 0xFF));
      }
      final String hex = sb.toString();
      Intrinsics.checkNotNullExpressionValue(hex, "hexString.toString()");
      hash = hex;
    }
    catch (NoSuchAlgorithmException ex) {
      ex.printStackTrace();
      // If MD5 is unavailable the method returns the empty string after upper-casing.
      hash = "";
    }
    final Locale locale = Locale.getDefault();
    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
    final String upperCase = hash.toUpperCase(locale);
    Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(locale)");
    return upperCase;
  }
}
