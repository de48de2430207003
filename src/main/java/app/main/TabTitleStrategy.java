package app.main;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/** Names each tab after the title at its position. */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    private final String[] titles;

    public TabTitleStrategy(String[] titles) {
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.titles[position]);
    }
}
