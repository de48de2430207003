/*
 * Holds the server list sheet's root, its search view, its RecyclerView and one plain View, all
 * passed in by the constructor unchecked; getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.SearchView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_bottomsheet_list_server. ServerBottomSheet looks each view up
 * itself and hands them to the constructor.
 */
public final class ServerListBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final SearchView filterRv;
    public final RecyclerView rvOptions;
    /**
     * Typed only as View, so callers get no subclass methods without a cast.
     */
    public final View view;

    /**
     * Nothing is looked up or validated here; a null argument fails only when that field is used.
     */
    public ServerListBinding(ConstraintLayout root, SearchView filterRv, RecyclerView rvOptions, View view) {
        this.root = root;
        this.filterRv = filterRv;
        this.rvOptions = rvOptions;
        this.view = view;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
