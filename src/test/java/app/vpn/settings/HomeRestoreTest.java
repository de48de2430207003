/*
 * Checks that Home shows the saved preferences when it starts. Each test writes preference keys
 * with commit, starts MainActivity and reads HomeFragment's widget state. The tests cover the
 * custom setup, the DNSTT transport, preset mode overriding it, and the locked look of an imported
 * config.
 */
package app.vpn.settings;

import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.vpn.settings.HomeTestSupport.home;
import static app.vpn.settings.HomeTestSupport.prefs;
import static app.vpn.settings.HomeTestSupport.start;
import static app.vpn.settings.HomeTestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Issue 3, job 1: opening Home shows what was saved. */
@RunWith(RobolectricTestRunner.class)
public class HomeRestoreTest {
    @Test
    public void customSetupIsRestored() {
        prefs().edit()
                .putBoolean("keyUsePresetOrCustom", false)
                .putBoolean("keyUsBuiltInServer", true)
                .putBoolean("keyUsePayload", true)
                .putString("keyCustomPayload", "GET / HTTP/1.1[crlf][crlf]")
                .putBoolean("keyUseSni", true)
                .putString("keyCustomSNI", "sni.example")
                .putString("keySelectedTweakName", "Payload")
                .putString("keySelectedTweakCountry", "us")
                .putLong("mtskeyTimerUser", 3661L)
                .commit();
        HomeFragment home = home(start());

        assertFalse(home.cbPresetConfig.isChecked());
        assertFalse(visible(home.cardNetworks));
        assertTrue(home.cbUseBuiltInServer.isChecked());
        assertTrue(visible(home.fabServer));
        // The built-in server box stays enabled, since no imported config is set.
        assertTrue(home.cbUseBuiltInServer.isEnabled());
        assertTrue(home.cbUsePayload.isChecked());
        assertEquals("GET / HTTP/1.1[crlf][crlf]", home.edTxtPayload.getText().toString());
        assertTrue(home.cbUseSni.isChecked());
        assertEquals("sni.example", home.edTxtSni.getText().toString());
        assertFalse(home.cbUseDnstt.isChecked());
        assertFalse(visible(home.txtInputDnstt));
        assertEquals("Payload", home.tvNetworkName.getText().toString());
        assertEquals("01:01:01", home.tvUserTimer.getText().toString());
    }

    @Test
    public void dnsttTransportAndPresetModeAreRestored() {
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).putBoolean("keyUseDnstt", true)
                .putInt("keyConnectionDnstt", 2).commit();
        HomeFragment home = home(start());
        assertTrue(home.cbUseDnstt.isChecked());
        assertEquals("DoH [443]", home.spinDnsttConnection.getText().toString());
        // With DNSTT on, the payload box is disabled.
        assertFalse(home.cbUsePayload.isEnabled());

        // Only the mode flag changes, so starting again must show preset mode with DNSTT unchecked
        // even though keyUseDnstt is still true.
        prefs().edit().putBoolean("keyUsePresetOrCustom", true).commit();
        home = home(start());
        assertTrue(home.cbPresetConfig.isChecked());
        assertTrue(visible(home.cardNetworks));
        assertFalse(home.cbUseDnstt.isChecked());
        // The author message stays hidden in preset mode.
        assertFalse(visible(home.tvAuthorMsg));
    }

    @Test
    public void importedConfigShowsLockedLook() {
        prefs().edit()
                .putBoolean("keyUsePresetOrCustom", false)
                .putBoolean("keyUseImportedConfig", true)
                .putBoolean("keyUsePayload", true)
                .putString("fileAuthorMsg", "By <b>author</b>")
                .commit();
        MainActivity activity = start();
        HomeFragment home = home(activity);

        // An imported config relabels the payload box with R.string.locked, keeps it checked but
        // disabled, and shows R.string.config_locked instead of the stored payload.
        assertEquals(activity.getString(R.string.locked), home.cbUsePayload.getText().toString());
        assertTrue(home.cbUsePayload.isChecked());
        assertFalse(home.cbUsePayload.isEnabled());
        assertFalse(home.txtInputPayload.isEnabled());
        assertEquals(activity.getString(R.string.config_locked), home.edTxtPayload.getText().toString());
        assertTrue(visible(home.tvAuthorMsg));
        assertEquals("By author", home.tvAuthorMsg.getText().toString());
    }
}
