package app.ui.vpn;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import app.engine.NullChecks;

import app.util.func.IntentSupplier;

import lang.BaseReceiver;

// Supplier for ViewModelStore
public final class ViewModelStoreSupplier extends BaseReceiver implements IntentSupplier {
    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        // The activity's store, not the fragment's, so the view model survives this sheet and is
        // shared with the activity. It throws if the fragment is detached.
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        NullChecks.checkValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
