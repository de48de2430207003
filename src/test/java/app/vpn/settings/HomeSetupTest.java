/*
 * Checks that Home's custom-setup controls save their state as they change. Each box click writes
 * its flag and shows or hides its input. Turning DNSTT on clears and disables the payload, SNI and
 * proxy boxes, and the DNSTT dropdown saves the chosen index. Text fields save while typing unless
 * the config is imported, and the proxy dialog applies its choice only on the positive button. The
 * last test builds the connection bundle directly through vpnProfileFetcher to check the default
 * proxy.
 */
package app.vpn.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static app.vpn.settings.HomeTestSupport.home;
import static app.vpn.settings.HomeTestSupport.idle;
import static app.vpn.settings.HomeTestSupport.prefs;
import static app.vpn.settings.HomeTestSupport.start;
import static app.vpn.settings.HomeTestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 3, jobs 4 to 6: the custom-setup boxes, the text fields and the proxy dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeSetupTest {
    @Test
    public void boxesSwitchTheirPartsAndSaveTheirFlags() {
        prefs().edit().putBoolean("keyUsePresetOrCustom", true).commit();
        HomeFragment home = home(start());

        // The test starts in preset mode, so one click turns it off; this must store false and
        // hide the network card.
        home.cbPresetConfig.performClick();
        assertFalse(prefs().getBoolean("keyUsePresetOrCustom", true));
        assertFalse(visible(home.cardNetworks));

        home.cbUsePayload.performClick();
        home.cbUseSni.performClick();
        home.cbOverrideProxy.performClick();
        assertTrue(prefs().getBoolean("keyUsePayload", false));
        assertTrue(prefs().getBoolean("keyUseSni", false));
        assertTrue(prefs().getBoolean("keyOverridingProxy", false));
        assertTrue(visible(home.txtInputPayload) && visible(home.txtInputSni) && visible(home.txtInputOverrideProxy));

        // Turning DNSTT on unchecks the payload, SNI and proxy boxes and also writes keyUsePayload
        // back to false, not just the box state.
        home.cbUseDnstt.performClick();
        assertTrue(prefs().getBoolean("keyUseDnstt", false));
        assertTrue(visible(home.txtInputDnstt) && visible(home.txtInputConnectionDnstt));
        assertFalse(home.cbUsePayload.isChecked() || home.cbUseSni.isChecked() || home.cbOverrideProxy.isChecked());
        assertFalse(home.cbUsePayload.isEnabled());
        assertFalse(prefs().getBoolean("keyUsePayload", true));

        // Unchecking DNSTT enables the payload box again but leaves it unchecked.
        home.cbUseDnstt.performClick();
        assertFalse(prefs().getBoolean("keyUseDnstt", true));
        assertTrue(home.cbUsePayload.isEnabled());

        assertFalse(visible(home.fabServer));
        home.cbUseBuiltInServer.performClick();
        assertTrue(prefs().getBoolean("keyUsBuiltInServer", false));
        assertTrue(visible(home.fabServer));

        home.cbPresetConfig.performClick();
        assertTrue(prefs().getBoolean("keyUsePresetOrCustom", false));
        assertTrue(visible(home.cardNetworks));
    }

    @Test
    public void dnsttTransportDropdownSavesTheChoice() {
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).commit();
        HomeFragment home = home(start());
        home.cbUseDnstt.performClick();
        home.spinDnsttConnection.showDropDown();
        idle();
        // Index 1 is the second entry, "DoT [853]", and performCompletion applies the selection
        // the way a user pick would.
        home.spinDnsttConnection.setListSelection(1);
        home.spinDnsttConnection.performCompletion();
        idle();
        assertEquals(1, prefs().getInt("keyConnectionDnstt", -1));
        assertEquals("DoT [853]", home.spinDnsttConnection.getText().toString());
    }

    @Test
    public void fieldsSaveAsYouTypeAndFlagEmptyOnes() {
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).commit();
        MainActivity activity = start();
        HomeFragment home = home(activity);

        // Each setText fires the field's text watcher, so the value reaches preferences without
        // any save action.
        home.edTxtPayload.setText("CONNECT [host_port]");
        home.edTxtSni.setText("sni.example");
        home.edTxtDnstt.setText("1.1.1.1");
        home.edTxtOverrideProxy.setText("10.0.0.1:8080");
        assertEquals("CONNECT [host_port]", prefs().getString("keyCustomPayload", ""));
        assertEquals("sni.example", prefs().getString("keyCustomSNI", ""));
        assertEquals("1.1.1.1", prefs().getString("keyCustomDNS", ""));
        assertEquals("10.0.0.1:8080", prefs().getString("keyOverrideWithCustomProxy", ""));
        assertNull(home.edTxtSni.getError());

        // Emptying a field sets the R.string.field_empty error, while the non-empty value above
        // left no error.
        home.edTxtSni.setText("");
        assertEquals(activity.getString(R.string.field_empty), home.edTxtSni.getError().toString());
    }

    @Test
    public void lockedConfigFieldsAreNotSaved() {
        // With keyUseImportedConfig true, typing must not overwrite the stored payload.
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).putBoolean("keyUseImportedConfig", true)
                .putString("keyCustomPayload", "imported").commit();
        HomeFragment home = home(start());
        home.edTxtPayload.setText("typed");
        assertEquals("imported", prefs().getString("keyCustomPayload", ""));
    }

    @Test
    public void proxyDialogAppliesTheChoiceOnSaveOnly() {
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).putBoolean("keyOverridingProxy", true)
                .putBoolean("keyOverridingProxyByServer", false)
                .putString("keyOverrideWithCustomProxy", "10.0.0.1:8080").commit();
        MainActivity activity = start();
        HomeFragment home = home(activity);
        // The proxy dialog opens from the start icon of the proxy input layout, found by its
        // Material id.
        View startIcon = home.txtInputOverrideProxy.findViewById(com.google.android.material.R.id.text_input_start_icon);

        startIcon.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Position 1 is checked at first because keyOverridingProxyByServer is false; position 0
        // is the by-server choice.
        assertEquals(1, dialog.getListView().getCheckedItemPosition());
        dialog.getListView().performItemClick(null, 0, 0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("keyOverridingProxyByServer", false));
        assertFalse(home.edTxtOverrideProxy.isEnabled());
        // Choosing by server locks the field and shows R.string.server_locked, while the stored
        // custom proxy is kept.
        assertEquals(activity.getString(R.string.server_locked), home.edTxtOverrideProxy.getText().toString());
        assertEquals("10.0.0.1:8080", prefs().getString("keyOverrideWithCustomProxy", ""));

        startIcon.performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(0, dialog.getListView().getCheckedItemPosition());
        // Picking 1 and then pressing the negative button must leave the flag true, so a pick
        // alone saves nothing.
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("keyOverridingProxyByServer", false));

        startIcon.performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs().getBoolean("keyOverridingProxyByServer", true));
        assertTrue(home.edTxtOverrideProxy.isEnabled());
        // Switching back unlocks the field and refills it with the kept custom proxy.
        assertEquals("10.0.0.1:8080", home.edTxtOverrideProxy.getText().toString());
    }

    @Test
    public void overrideProxyWithNoneStoredConnectsToTheDefault() {
        // Override is on, but no keyOverrideWithCustomProxy value is stored.
        prefs().edit().putBoolean("keyUsePresetOrCustom", false).putBoolean("keyOverridingProxy", true)
                .putBoolean("keyOverridingProxyByServer", false).commit();
        HomeFragment home = home(start());
        Bundle bundle = home.vpnProfileFetcher.buildConnectionBundle(false, true, 0, 0, home.buildConnectionMethod(), home.getPreferences());
        assertEquals("127.0.0.1", bundle.getString("keyRemoteIP"));
        assertEquals(2222, bundle.getInt("keyRemotePort"));
    }
}
