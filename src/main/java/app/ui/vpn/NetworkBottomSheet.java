/*
 * Shows a bottom sheet that lists network profiles with a search box, marks the last saved pick
 * and scrolls to it. onCreateView inflates and binds the layout, onViewCreated wires up the
 * RecyclerView, adapter, NetworkQueryListener and NetworkItemClickListener, and onDestroyView
 * drops the binding. Both listeners reach back into this sheet's adapter, profiles, preferences
 * and view model, so onViewCreated must run before they fire. Picks are stored in
 * SharedPreferences under keys shared with NetworkItemClickListener. The NetworkViewModel is
 * scoped to the host activity, so code outside this sheet can see a pick.
 */
package app.ui.vpn;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.NetworkAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.ClickableRowTouchListener;
import kotlin.jvm.functions.Function0;

import viewmodel.NetworkViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrizo.custom24clan.model.listentity.VpnNetworkProfileList;

import androidx.viewbinding.ViewBindings;

import app.prefs.PreferencesProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import databinding.NetworkListBinding;

import java.util.List;

import kotlin.jvm.internal.Reflection;

public final class NetworkBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the sheet has no
     * view.
     */
    public NetworkListBinding binding;
    public NetworkAdapter adapter;
    public RecyclerView rvOptions;
    public SearchView filterVpn;
    public LinearLayoutManager layoutManager;
    /**
     * The full, unfiltered list; tapped rows are mapped back to indexes in it.
     */
    public final List<VpnNetworkProfileList> profiles;
    /**
     * Resolved against the activity's ViewModelStore and default factory, so it yields the same
     * NetworkViewModel instance the activity holds.
     */
    public final ViewModelLazy viewModel;
    /**
     * Holds PreferencesSupplier; the provider is built on the first getPrefs call, after the
     * fragment has an activity.
     */
    public final Lazy prefsLazy;

    // The framework re-creates a restored sheet (after rotation or process death) through this;
    // the list it was shown with is gone, so it lists nothing.
    public NetworkBottomSheet() {
        this(new java.util.ArrayList<>());
    }

    /**
     * Only builds lazies here, because the fragment has no activity yet when it is constructed.
     */
    public NetworkBottomSheet(List<VpnNetworkProfileList> profiles) {
        this.profiles = profiles;
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(NetworkViewModel.class),
            new ViewModelStoreSupplier(this),
            new DefaultFactorySupplier(this)
        );

        // Creates the preferences provider on first use
        final class PreferencesSupplier implements Function0 {
            @Override
            public final Object invoke() {
                return new PreferencesProvider(NetworkBottomSheet.this.requireActivity());
            }
        }
        PreferencesSupplier supplier = new PreferencesSupplier();
        this.prefsLazy = LazyKt.lazy(supplier);
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(com.telrizo.custom24clan.R.layout.fragment_bottomsheet_list_network, viewGroup, false);
        // Binds the inflated views, remembering which one is missing
        int missingId = com.telrizo.custom24clan.R.id.cl_header;
        // Each lookup sets missingId first, so a failure names the first absent view. For example,
        // if rv_options is absent, the header and filter lookups pass and the message names
        // rv_options. The header and title are checked but are not kept in the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, com.telrizo.custom24clan.R.id.cl_header) != null) {
            missingId = com.telrizo.custom24clan.R.id.filter_rv;
            SearchView filterRv = (SearchView) ViewBindings.findChildViewById(view, com.telrizo.custom24clan.R.id.filter_rv);
            if (filterRv != null) {
                missingId = com.telrizo.custom24clan.R.id.rv_options;
                RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(view, com.telrizo.custom24clan.R.id.rv_options);
                if (rvOptions != null) {
                    missingId = com.telrizo.custom24clan.R.id.tv_choose_server;
                    if ((TextView) ViewBindings.findChildViewById(view, com.telrizo.custom24clan.R.id.tv_choose_server) != null) {
                        missingId = com.telrizo.custom24clan.R.id.view;
                        View divider = ViewBindings.findChildViewById(view, com.telrizo.custom24clan.R.id.view);
                        if (divider != null) {
                            // The layout's top view must be a ConstraintLayout, or this cast
                            // throws ClassCastException.
                            ConstraintLayout root = (ConstraintLayout) view;
                            this.binding = new NetworkListBinding(root, filterRv, rvOptions, divider);
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Throws if onCreateView stored no binding.
        Intrinsics.checkNotNull(binding);
        final SearchView filterRv = binding.filterRv;
        Intrinsics.checkNotNullExpressionValue(filterRv, "binding.filterRv");
        this.filterVpn = filterRv;

        Intrinsics.checkNotNull(binding);
        final RecyclerView rvOptions = binding.rvOptions;
        Intrinsics.checkNotNullExpressionValue(rvOptions, "binding.rvOptions");
        this.rvOptions = rvOptions;

        this.requireActivity();

        // Initialize RecyclerView and its LayoutManager
        this.layoutManager = new LinearLayoutManager(this.requireContext(), RecyclerView.VERTICAL, false);
        this.rvOptions.setLayoutManager(this.layoutManager);
        this.rvOptions.setHasFixedSize(true);

        // Set search listener
        this.filterVpn.setOnQueryTextListener(new NetworkQueryListener(this));

        // This is the saved profile id, or 0 if nothing has been saved yet.
        int selection = getPrefs()
            .getInt("keySelectedTweakId", 0);

        // The adapter is given the saved id, while the scroll below uses the saved list index,
        // which is stored under a different key; NetworkItemClickListener writes both.
        this.adapter = new NetworkAdapter(profiles, selection);

        this.rvOptions.setItemAnimator(new DefaultItemAnimator());

        this.rvOptions.setAdapter(this.adapter);

        // Scrolls to the row of the last pick.
        layoutManager.scrollToPositionWithOffset(getPrefs()
            .getInt("keySelectedTweaks", 0), 0);
        // The scroll index points into the full list; it defaults to 0 when no pick has been
        // saved.
        layoutManager.requestLayout();


        FragmentActivity context = this.requireActivity();

        // Taps are routed through ClickableRowTouchListener to NetworkItemClickListener, which
        // gets the row position within the filtered list.
        this.rvOptions.addOnItemTouchListener(
            new ClickableRowTouchListener(
                context,
                new NetworkItemClickListener(this)
            )
        );
    }


    /**
     * The first call creates the PreferencesProvider. It needs an attached activity, or
     * requireActivity throws.
     */
    public final SharedPreferences getPrefs() {
        return ((PreferencesProvider) this.prefsLazy.getValue()).getPreferences();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is cleared to stop it holding on to
        // destroyed views.
        this.binding = null;
    }


}
