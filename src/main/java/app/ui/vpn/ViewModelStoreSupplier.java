/*
 * Supplies the host activity's ViewModelStore to lazy ViewModel creation, so fragments that use it
 * share ViewModels held by the activity.
 */
package app.ui.vpn;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;


// Supplier for ViewModelStore
public final class ViewModelStoreSupplier implements Function0 {
    public final Fragment fragment;

    public ViewModelStoreSupplier(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
        // Throws with this message if the store is null; requireActivity throws first if there is
        // no activity.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
        return viewModelStore;
    }
}
