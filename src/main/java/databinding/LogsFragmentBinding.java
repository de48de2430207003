/*
 * Holds the logs screen's root and its RecyclerView, both passed in by the constructor, with
 * getRoot returning the root.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout fragment_logs. LogsFragment looks the list up itself and hands it to the
 * constructor.
 */
public final class LogsFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rvLogs;

    /**
     * Arguments are stored unchecked, so a null list fails only when used.
     */
    public LogsFragmentBinding(ConstraintLayout root, RecyclerView rvLogs) {
        this.root = root;
        this.rvLogs = rvLogs;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
