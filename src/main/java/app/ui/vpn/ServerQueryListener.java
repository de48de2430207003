/*
 * Re-filters the server adapter on every change to the search text and leaves submit to the
 * SearchView's default handling.
 */
package app.ui.vpn;

import android.widget.SearchView;

import app.adapters.ServerAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ServerQueryListener implements SearchView.OnQueryTextListener {
    public final ServerBottomSheet sheet;

    @Override
    public final boolean onQueryTextChange(String newText) {
        ServerAdapter adapter = this.sheet.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        // A new ServerFilter is built on each change; the check above throws if onViewCreated has
        // not yet set the adapter.
        adapter.new ServerFilter().filter(newText);
        // Returning false lets the SearchView run its default action.
        return false;
    }

    public ServerQueryListener(ServerBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        return false;
    }
}
