/*
 * Handles a tap on a network row. It saves the tapped profile's index, id, name, info and country
 * to SharedPreferences, publishes its country and name to the activity-scoped NetworkViewModel,
 * and then closes the sheet.
 */
package app.ui.vpn;

import android.content.SharedPreferences;
import android.view.View;

import app.adapters.NetworkAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.ClickableRowTouchListener;

import viewmodel.NetworkViewModel;

import com.telrizo.custom24clan.model.listentity.VpnNetworkProfileList;

import kotlin.Pair;

import java.util.ArrayList;

public final class NetworkItemClickListener implements ClickableRowTouchListener.ItemClickCallback {
    public final NetworkBottomSheet sheet;

    @Override
    public final void onItemClick(View view, int position) {
        // The adapter is assigned in onViewCreated; a tap that arrives before then throws
        // UninitializedPropertyAccessException.
        NetworkAdapter adapter = sheet.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList filteredList = adapter.filtered;
        SharedPreferences.Editor editor = sheet.getPrefs().edit();
        // position counts rows in the filtered list, so indexOf maps it back to the full list that
        // the sheet scrolls to. For example, if the full list [A,B,C] is filtered to [C], tapping
        // row 0 saves 2. An item missing from profiles saves -1.
        editor.putInt("keySelectedTweaks", sheet.profiles.indexOf(filteredList.get(position)));
        editor.putInt("keySelectedTweakId", ((VpnNetworkProfileList)filteredList.get(position)).getId());
        editor.putString("keySelectedTweakName", ((VpnNetworkProfileList)filteredList.get(position)).getName());
        editor.putString("keySelectedTweakInfo", ((VpnNetworkProfileList)filteredList.get(position)).getInfo());
        editor.putString("keySelectedTweakCountry", ((VpnNetworkProfileList)filteredList.get(position)).getCountry());
        // apply commits to memory at once and writes to disk in the background, so the sheet can
        // be dismissed right after.
        editor.apply();
        NetworkViewModel viewModel = (NetworkViewModel) this.sheet.viewModel.getValue();
        Pair selection = new Pair<>(
            ((VpnNetworkProfileList)filteredList.get(position)).getCountry(),
            ((VpnNetworkProfileList)filteredList.get(position)).getName());
        viewModel.selectedNetwork.setValue(selection);
        this.sheet.dismiss();
    }

    public NetworkItemClickListener(NetworkBottomSheet sheet) {
        this.sheet = sheet;
    }
}
