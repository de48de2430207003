/*
 * Handles a tap on a server row by saving the tapped server's index, uid, icon and name to
 * SharedPreferences, then closing the sheet.
 */
package app.ui.vpn;

import android.content.SharedPreferences;
import android.view.View;

import app.adapters.ServerAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.ClickableRowTouchListener;

import com.telrizo.custom24clan.model.listentity.VpnServerProfileList;

import java.util.ArrayList;

public final class ServerItemClickListener implements ClickableRowTouchListener.ItemClickCallback {
    public final ServerBottomSheet sheet;

    @Override
    public final void onItemClick(View view, int position) {
        // The adapter is assigned in onViewCreated; a tap before then throws
        // UninitializedPropertyAccessException.
        ServerAdapter adapter = sheet.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        ArrayList filteredList = adapter.filtered;
        SharedPreferences.Editor editor = sheet.getPrefs().edit();
        // position counts filtered rows, so indexOf maps it back to the full servers list. For
        // example, if [A,B,C] is filtered to [B,C], tapping row 1 saves 2; an absent item saves
        // -1.
        editor.putInt("keySelectedServer", sheet.servers.indexOf(filteredList.get(position)));
        editor.putInt("keySelectedServerId", ((VpnServerProfileList)filteredList.get(position)).getUid());
        // The item's icon value is stored under the country key.
        editor.putString("keySelectedServerCountry", ((VpnServerProfileList)filteredList.get(position)).getIcon());
        editor.putString("keySelectedServerName", ((VpnServerProfileList)filteredList.get(position)).getName());
        editor.apply();
        this.sheet.dismiss();
    }

    public ServerItemClickListener(ServerBottomSheet sheet) {
        this.sheet = sheet;
    }
}
