/*
 * Holds the selected network as LiveData, which the network sheet sets and the Home tab observes;
 * it starts with no value.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Pair;

/** The selected network (country, name), shared by the network sheet and the Home tab. */
public final class NetworkViewModel extends ViewModel {
    public final MutableLiveData<Pair<String, String>> selectedNetwork = new MutableLiveData<>();
}
