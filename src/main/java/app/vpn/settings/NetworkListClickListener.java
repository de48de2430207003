/*
 * Handles clicks in one of two modes, chosen by an int at construction. In mode 0 the target is a
 * HomeFragment: it reads networks from the fragment's ServerConfigLoader, wraps each one as a
 * VpnNetworkProfileList and shows the list in a NetworkBottomSheet. In any other mode the target
 * is an AlertDialog, which it dismisses. The target's type must match the mode, or the cast throws
 * ClassCastException.
 */
package app.vpn.settings;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.engine.ServerConfigLoader;
import app.ui.vpn.NetworkBottomSheet;
import kotlin.collections.CollectionsKt;
import com.telrizo.custom24clan.model.jsonentity.Networks;
import com.telrizo.custom24clan.model.listentity.VpnNetworkProfileList;

import java.util.ArrayList;
import java.util.Iterator;

public final class NetworkListClickListener implements View.OnClickListener {
    /**
     * The value 0 selects the network sheet, and every other value selects dialog dismissal.
     */
    public final int type;
    public final Object target;

    public NetworkListClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    HomeFragment fragment = (HomeFragment) this.target;
                    ArrayList list = new ArrayList<>();
                    ServerConfigLoader loader = fragment.vpnProfileFetcher;
                    Iterator iterator = loader.readNetworks().iterator();
                    // Ids are assigned before sorting, so each entry keeps its position in
                    // readNetworks(). For example, the third network keeps id 2 even if it sorts
                    // first.
                    int id = 0;
                    while (iterator.hasNext()) {
                        Networks networks = (Networks) iterator.next();
                        String networkName = networks.getNetworkName();
                        String networkInfo = networks.getNetworkInfo();
                        String networkCountry = networks.getNetworkCountry();
                        list.add(new VpnNetworkProfileList(id, networkName, networkInfo, networkCountry));
                        id++;
                    }
                    // Sorts the list in place before it is handed over, so the sheet receives
                    // entries in CountryComparator order.
                    CollectionsKt.sortWith(list, CountryComparator.instance);
                    // Shown on the activity's fragment manager under a fixed tag; requireActivity
                    // throws if the fragment is detached.
                    new NetworkBottomSheet(list).show(fragment.requireActivity().getSupportFragmentManager(), "Hello World!");
                    return;
                }
            default:
                {
                    AlertDialog dialog = (AlertDialog) this.target;
                    dialog.dismiss();
                    return;
                }
        }
    }
}
