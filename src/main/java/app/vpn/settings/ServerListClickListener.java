/*
 * Keeps the HomeFragment given at construction and, for a click on any view, checks the fragment
 * before calling its showServerList.
 */
package app.vpn.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * The click only calls showServerList and does not stop any connection itself.
 */
public final class ServerListClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public ServerListClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.owner;
        // Throws NullPointerException naming this$0 when the listener was built with a null
        // fragment, before showServerList is reached.
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        homeFragment.showServerList();
    }
}
