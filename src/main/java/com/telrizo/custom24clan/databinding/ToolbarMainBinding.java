/*
 * Wraps an already inflated toolbar_main root, requiring the MaterialToolbar inside it and
 * throwing NullPointerException with its resource name when it is missing.
 */
package com.telrizo.custom24clan.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.telrizo.custom24clan.R;

/**
 * View binding of layout toolbar_main (included in app_bar_main): the app bar and its toolbar.
 */
public final class ToolbarMainBinding implements ViewBinding {
    private final AppBarLayout rootView;
    public final MaterialToolbar toolbar;

    private ToolbarMainBinding(AppBarLayout rootView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    public static ToolbarMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // The root must be an AppBarLayout, or this cast throws ClassCastException.
            return new ToolbarMainBinding((AppBarLayout) rootView, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
