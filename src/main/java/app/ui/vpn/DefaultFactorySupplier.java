package app.ui.vpn;

import androidx.fragment.app.Fragment;

import app.util.func.IntentSupplier;

import lang.BaseReceiver;

// Supplier for ViewModelProvider.Factory
public final class DefaultFactorySupplier extends BaseReceiver implements IntentSupplier {
    public final Fragment fragment;

    public DefaultFactorySupplier(Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object get() {
        // Pairs with the activity-scoped store in ViewModelStoreSupplier.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
