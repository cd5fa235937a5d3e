/*
 * Hands a view pager the given jackpot history tab fragments by position, in list order, and
 * resumes only the tab on screen.
 */
package xj;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import yj.HistoryTabBase;

/**
 * The jackpot bet history's tabs, in order.
 */
public class HistoryPagerAdapter extends FragmentPagerAdapter {
    private final List<HistoryTabBase> fragments;

    public HistoryPagerAdapter(FragmentManager fm, List<HistoryTabBase> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as passed, so its size gives the tab count and its order gives the tab
        // order.
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the listed instance itself, so a position past the list's end throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
