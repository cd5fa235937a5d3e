package ub;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

/** A tab listener for hosts that only act on a selection. */
public abstract class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    @Override
    public void onTabUnselected(@NonNull TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(@NonNull TabLayout.Tab tab) {
    }
}
