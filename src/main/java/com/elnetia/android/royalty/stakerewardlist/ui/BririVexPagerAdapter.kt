package com.elnetia.android.royalty.stakerewardlist.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The stake-reward list's pages: all the rewards, and those waiting to be claimed. */
class BririVexPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = BririVexListFragment.newInstance(claimableOnly = position == 1)
}
