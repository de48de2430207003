/*
 * Pushes each selected network from the LiveData to the Home tab's network card, showing only the
 * pair's second value.
 */
package observers;

import androidx.lifecycle.Observer;

import app.vpn.settings.HomeFragment;

import kotlin.Pair;

/** Shows the name of the selected network (country, name) on the Home network card. */
public final class NetworkNameObserver implements Observer<Pair<String, String>> {
    public final HomeFragment fragment;

    public NetworkNameObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Pair<String, String> network) {
        // LiveData calls observers on the main thread, so the view can be set directly here.
        this.fragment.tvNetworkName.setText(network.getSecond());
    }
}
