/*
 * Re-filters the network adapter on every change to the search text and leaves submit to the
 * SearchView's default handling.
 */
package app.ui.vpn;

import android.widget.SearchView;

import app.adapters.NetworkAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkQueryListener implements SearchView.OnQueryTextListener {
    public final NetworkBottomSheet sheet;

    @Override
    public final boolean onQueryTextChange(String newText) {
        NetworkAdapter adapter = this.sheet.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A new NetworkFilter is built on each change; the adapter is set in onViewCreated, and
        // the check above throws if it is still unset.
        adapter.new NetworkFilter().filter(newText);
        // Returning false lets the SearchView run its default action.
        return false;
    }

    public NetworkQueryListener(NetworkBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
