/*
 * Checks that one normal start leaves MainActivity resumed with its toolbar set as the action bar,
 * its drawer and navigation view in place, and exactly two tabs, Home first and Log second, both
 * titled from the app's strings.
 */
package com.telrizo.custom24clan;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {
    @Test
    public void startsWithToolbarDrawerAndBothTabs() {
        MainActivity activity = AppHost.start().get();
        assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
        // assertSame proves the toolBar field holds the very view inflated with that id.
        assertSame(activity.toolBar, activity.findViewById(R.id.toolbar));
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.drawer_layout));
        assertNotNull(activity.findViewById(R.id.nav_drawer));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R.string.title_home), tabs.getTabAt(0).getText());
        assertEquals(activity.getString(R.string.title_log), tabs.getTabAt(1).getText());
    }
}
