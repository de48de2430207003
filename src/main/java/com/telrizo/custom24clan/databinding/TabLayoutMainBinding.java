/*
 * Wraps an already inflated tab_layout_main root, requiring the TabLayout and the ViewPager2
 * inside it. Either one missing ends the labeled block, and bind throws NullPointerException
 * naming that ID.
 */
package com.telrizo.custom24clan.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.telrizo.custom24clan.R;

/**
 * View binding of layout tab_layout_main (included in app_bar_main): the tabs and their pager.
 */
public final class TabLayoutMainBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private TabLayoutMainBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabLayoutMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Tabs are checked before the pager, so when both are missing the error names
            // tab_layout.
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            // Both children are non-null here, and the root must be a LinearLayout or the cast
            // throws ClassCastException.
            return new TabLayoutMainBinding((LinearLayout) rootView, tabLayout, viewPager);
        }
        // getResourceName turns the failed int ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
