/*
 * Supplies the host activity's ViewModelStore when invoked. A lazily created view model therefore
 * lives in the activity's store, and every fragment of that activity shares it.
 */
package app.vpn.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

public final class ActivityStoreSupplier implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityStoreSupplier(final Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        final Fragment fragment = this.fragment;
        return fragment.requireActivity().getViewModelStore();
    }
}
