package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter of the main tabs: one fragment per entry, in the order added. */
public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List<FragmentEntry> fragments = new ArrayList<>();

    public TabPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public Fragment createFragment(int position) {
        try {
            return this.fragments.get(position).fragmentClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }

    /** One tab's fragment class. */
    public static final class FragmentEntry {
        public final Class<? extends Fragment> fragmentClass;

        public FragmentEntry(Class<? extends Fragment> fragmentClass) {
            this.fragmentClass = fragmentClass;
        }
    }
}
