/*
 * Supplies the host activity's default ViewModel factory when invoked. A lazily created view model
 * is therefore built by the activity's factory and shared at activity scope.
 */
package app.vpn.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class ActivityFactorySupplier implements Function0<ViewModelProvider.Factory> {
    public ActivityFactorySupplier(final Fragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        final Fragment fragment = this.fragment;
        return fragment.requireActivity().getDefaultViewModelProviderFactory();
    }

    public final Fragment fragment;
}
