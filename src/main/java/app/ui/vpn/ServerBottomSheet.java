/*
 * Shows a bottom sheet that lists servers with a search box, marks the last saved pick and scrolls
 * to it. onCreateView inflates and binds the layout, onViewCreated wires up the RecyclerView,
 * adapter, ServerQueryListener and ServerItemClickListener, and onDestroyView drops the binding.
 * Both listeners read this sheet's adapter, servers and preferences, so onViewCreated must run
 * before they fire. A pick is shared only through SharedPreferences keys that
 * ServerItemClickListener writes; unlike the network sheet, no view model is involved.
 */
package app.ui.vpn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ServerAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.settings.ui.ClickableRowTouchListener;
import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.telrizo.custom24clan.model.listentity.VpnServerProfileList;

import androidx.viewbinding.ViewBindings;

import app.prefs.PreferencesProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import databinding.ServerListBinding;

import java.util.List;


public final class ServerBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the sheet has no
     * view.
     */
    public ServerListBinding binding;
    public ServerAdapter adapter;
    public RecyclerView rvOptions;
    public SearchView filterVpn;
    public LinearLayoutManager layoutManager;
    /**
     * The full, unfiltered list; tapped rows are mapped back to indexes in it.
     */
    public final List<VpnServerProfileList> servers;
    /**
     * Holds PreferencesSupplier; the provider is built on the first getPrefs call, after the
     * fragment has an activity.
     */
    public final Lazy prefsLazy;

    // The framework re-creates a restored sheet (after rotation or process death) through this;
    // the list it was shown with is gone, so it lists nothing.
    public ServerBottomSheet() {
        this(new java.util.ArrayList<>());
    }

    /**
     * Only builds the lazy here, because the fragment has no activity yet when it is constructed.
     */
    public ServerBottomSheet(List<VpnServerProfileList> servers) {

        this.servers = servers;

        // Creates the preferences provider on first use
        final class PreferencesSupplier implements Function0 {
            @Override
            public final Object invoke() {
                return new PreferencesProvider(ServerBottomSheet.this.requireActivity());
            }
        }
        PreferencesSupplier supplier = new PreferencesSupplier();
        this.prefsLazy = LazyKt.lazy(supplier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View view = inflater.inflate(com.telrizo.custom24clan.R.layout.fragment_bottomsheet_list_server, viewGroup, false);
        // Binds the inflated views, remembering which one is missing
        int missingId = com.telrizo.custom24clan.R.id.cl_header;
        // Each lookup sets missingId first, so a failure names the first absent view. For example,
        // if tv_choose_server is absent, the message names it. The header and title are checked
        // but are not kept in the binding.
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
                            this.binding = new ServerListBinding(root, filterRv, rvOptions, divider);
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
        this.filterVpn.setOnQueryTextListener(new ServerQueryListener(this));

        // This is the saved server id, or 0 if nothing has been saved yet.
        int selection = getPrefs()
            .getInt("keySelectedServerId", 0);

        // The adapter is given the saved id, while the scroll below uses the saved list index
        // under keySelectedServer; ServerItemClickListener writes both.
        this.adapter = new ServerAdapter(servers, selection);

        this.rvOptions.setItemAnimator(new DefaultItemAnimator());

        this.rvOptions.setAdapter(this.adapter);

        // Scrolls to the row of the last pick.
        layoutManager.scrollToPositionWithOffset(getPrefs()
            .getInt("keySelectedServer", 0), 0);
        // The scroll index points into the full servers list; it defaults to 0 when no pick has
        // been saved.
        layoutManager.requestLayout();


        FragmentActivity context = this.requireActivity();

        // Taps are routed through ClickableRowTouchListener to ServerItemClickListener, which gets
        // the row position within the filtered list.
        this.rvOptions.addOnItemTouchListener(
            new ClickableRowTouchListener(
                context,
                new ServerItemClickListener(this)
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
