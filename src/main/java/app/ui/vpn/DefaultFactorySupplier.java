/*
 * Supplies the host activity's default ViewModel factory to lazy ViewModel creation;
 * requireActivity throws if the fragment has no activity when it is invoked.
 */
package app.ui.vpn;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;


// Supplier for ViewModelProvider.Factory
public final class DefaultFactorySupplier implements Function0 {
    public final Fragment fragment;

    public DefaultFactorySupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
