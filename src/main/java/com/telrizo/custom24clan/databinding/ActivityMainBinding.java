/*
 * Inflates or wraps activity_main and checks that its required children exist, returning typed
 * references to them. inflate always inflates without attaching and adds the root to the parent
 * itself when asked. bind then looks up each ID in turn and binds the included app bar through
 * AppBarMainBinding. The first missing child ends the labeled block, and bind throws
 * NullPointerException naming that child's resource.
 */
package com.telrizo.custom24clan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.telrizo.custom24clan.R;

/**
 * View binding of layout activity_main: the drawer, its navigation view and the included app bar.
 */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    /**
     * The same view as rootView: bind passes the root, cast to DrawerLayout, for both.
     */
    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding include;
    public final NavigationView navDrawer;

    private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, AppBarMainBinding include,
                                NavigationView navDrawer) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.include = include;
        this.navDrawer = navDrawer;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which bind needs;
        // attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            // The parent must be non-null when attachToParent is true, or addView throws
            // NullPointerException; the one-argument inflate passes false.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The root itself must be a DrawerLayout, or this cast throws ClassCastException
            // before any lookup.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            // id is set before each lookup so that the message after the block names the ID that
            // failed.
            id = R.id.include;
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            // Binding the include checks its own children too, so a missing toolbar or tab view
            // also throws from here.
            AppBarMainBinding bindingInclude = AppBarMainBinding.bind(include);
            id = R.id.nav_drawer;
            NavigationView navDrawer = ViewBindings.findChildViewById(rootView, id);
            if (navDrawer == null) {
                break missingId;
            }
            return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, bindingInclude, navDrawer);
        }
        // getResourceName turns the failed int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
