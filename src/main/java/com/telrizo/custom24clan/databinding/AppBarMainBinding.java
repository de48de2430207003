/*
 * Wraps an already inflated app_bar_main root, looking up its two included layouts and binding
 * each through its own binding class. A missing include ends the labeled block, and bind throws
 * NullPointerException naming that ID. Errors inside an include come from the nested bind call.
 */
package com.telrizo.custom24clan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrizo.custom24clan.R;

/**
 * View binding of layout app_bar_main (included in activity_main): the toolbar and the tab pages.
 */
public final class AppBarMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayoutMainBinding includeTabLayout;
    public final ToolbarMainBinding includeToolbar;

    private AppBarMainBinding(LinearLayout rootView, TabLayoutMainBinding includeTabLayout,
                              ToolbarMainBinding includeToolbar) {
        this.rootView = rootView;
        this.includeTabLayout = includeTabLayout;
        this.includeToolbar = includeToolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AppBarMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The tab layout is looked up first, so when both includes are missing the error names
            // include_tab_layout.
            id = R.id.include_tab_layout;
            View includeTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (includeTabLayout == null) {
                break missingId;
            }
            // Nested binding happens before the toolbar lookup, so a broken tab include throws
            // even if the toolbar is also missing.
            TabLayoutMainBinding bindingIncludeTabLayout = TabLayoutMainBinding.bind(includeTabLayout);
            id = R.id.include_toolbar;
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            ToolbarMainBinding bindingIncludeToolbar = ToolbarMainBinding.bind(includeToolbar);
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new AppBarMainBinding((LinearLayout) rootView, bindingIncludeTabLayout, bindingIncludeToolbar);
        }
        // id still holds the ID of the lookup that failed, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
