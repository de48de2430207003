/*
 * Checks Home's two pickers: the network list opened from cardNetworks and the server list opened
 * from fabServer. Each is a bottom sheet holding a RecyclerView and an adapter with a filtered
 * list. Each test first writes the mode flags to preferences, then starts MainActivity through
 * HomeTestSupport so that Home reads them. Picking a row writes the chosen name, country and ids
 * to preferences and closes the sheet. The last test recreates the activity and expects the
 * fragment manager to bring both sheets back.
 */
package app.vpn.settings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.vpn.NetworkBottomSheet;
import app.ui.vpn.ServerBottomSheet;

import com.telrizo.custom24clan.AppHost;
import com.telrizo.custom24clan.MainActivity;
import com.telrizo.custom24clan.model.listentity.VpnNetworkProfileList;
import com.telrizo.custom24clan.model.listentity.VpnServerProfileList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static app.vpn.settings.HomeTestSupport.home;
import static app.vpn.settings.HomeTestSupport.idle;
import static app.vpn.settings.HomeTestSupport.prefs;
import static app.vpn.settings.HomeTestSupport.start;
import static app.vpn.settings.HomeTestSupport.tapRow;
import static app.vpn.settings.HomeTestSupport.visible;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Issue 3, jobs 2 and 3: the network and server lists of configs.json. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    @Test
    public void networkCardListsSortedNetworksAndSavesThePick() {
        // keyUsePresetOrCustom true is the mode in which cardNetworks is shown; commit rather than
        // apply makes sure the value is stored before start.
        prefs().edit().putBoolean("keyUsePresetOrCustom", true).commit();
        MainActivity activity = start();
        HomeFragment home = home(activity);
        assertTrue(visible(home.cardNetworks));

        home.cardNetworks.performClick();
        idle();
        NetworkBottomSheet sheet = (NetworkBottomSheet) activity.getSupportFragmentManager()
                .findFragmentByTag("Hello World!");
        RecyclerView list = sheet.rvOptions;
        assertEquals(3, list.getAdapter().getItemCount());
        // sorted by country: de first
        assertEquals("SNI", ((VpnNetworkProfileList) sheet.adapter.filtered.get(0)).getName());

        // The query "pay" leaves one row of three, and the empty query brings back all three, so
        // the filter must keep the full list aside.
        sheet.filterVpn.setQuery("pay", false);
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
        sheet.filterVpn.setQuery("", false);
        idle();
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 2 in sorted order is the Payload network; the stored id is 1 while the stored row
        // index is 2, so the two keys must not be mixed up.
        tapRow(list, 2);
        assertEquals("Payload", prefs().getString("keySelectedTweakName", ""));
        assertEquals("us", prefs().getString("keySelectedTweakCountry", ""));
        assertEquals(1, prefs().getInt("keySelectedTweakId", -1));
        assertEquals(2, prefs().getInt("keySelectedTweaks", -1));
        assertEquals("Payload", home.tvNetworkName.getText().toString());
        // A null lookup shows that the sheet was dismissed after the pick.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Hello World!"));
    }

    @Test
    public void serverButtonListsSortedServersAndSavesThePick() {
        // keyUsBuiltInServer false hides fabServer, and the click on cbUseBuiltInServer below must
        // show it.
        prefs().edit().putBoolean("keyUsBuiltInServer", false).commit();
        MainActivity activity = start();
        HomeFragment home = home(activity);
        assertFalse(visible(home.fabServer));
        home.cbUseBuiltInServer.performClick();
        assertTrue(visible(home.fabServer));

        home.fabServer.performClick();
        idle();
        ServerBottomSheet sheet = null;
        // The server sheet is found by class rather than by tag; if there were several matches,
        // the last one would win.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServerBottomSheet) {
                sheet = (ServerBottomSheet) fragment;
            }
        }
        RecyclerView list = sheet.rvOptions;
        assertEquals(2, list.getAdapter().getItemCount());
        // sorted by flag: de first
        assertEquals("Local Server 2", ((VpnServerProfileList) sheet.adapter.filtered.get(0)).getName());

        tapRow(list, 0);
        assertEquals("Local Server 2", prefs().getString("keySelectedServerName", ""));
        assertEquals("de", prefs().getString("keySelectedServerCountry", ""));
        // The stored row index is 0 while the stored server id is 1.
        assertEquals(0, prefs().getInt("keySelectedServer", -1));
        assertEquals(1, prefs().getInt("keySelectedServerId", -1));
    }

    @Test
    public void openSheetsComeBackAfterTheScreenIsRecreated() {
        prefs().edit().putBoolean("keyUsePresetOrCustom", true).putBoolean("keyUsBuiltInServer", true).commit();
        ActivityController<MainActivity> controller = AppHost.start();
        HomeFragment home = home(controller.get());
        home.cardNetworks.performClick();
        // Both sheets are opened before a single idle, so both are added before the recreate.
        home.fabServer.performClick();
        idle();

        // recreate destroys and rebuilds the activity, so the sheets can only be found in the new
        // activity's fragment manager if they were restored from saved state.
        controller.recreate();
        idle();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            shown.add(fragment.getClass());
        }
        assertTrue(shown.contains(NetworkBottomSheet.class) && shown.contains(ServerBottomSheet.class));
    }
}
