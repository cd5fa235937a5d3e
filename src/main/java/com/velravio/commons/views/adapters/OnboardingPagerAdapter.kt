/*
 * Feeds a ViewPager2 with one fragment per onboarding screen, and the page count is the size of
 * the screen array.
 */
package com.velravio.commons.views.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velravio.commons.views.DynamicOnboardingScreenBasicBase
import com.velravio.commons.views.OnboardingFragment

internal class OnboardingPagerAdapter(
    fm: Fragment, private var views: Array<DynamicOnboardingScreenBasicBase>,
    onImageLoadListener: OnImageLoadListener
) : FragmentStateAdapter(fm) {

    private var listener: OnImageLoadListener = onImageLoadListener

    interface OnImageLoadListener {
        fun onSuccess(index: Int)
        fun onFailure()
    }

    override fun createFragment(position: Int): Fragment {
        // Each page gets its position plus the whole array and the shared image-load listener, not
        // just its own screen.
        return OnboardingFragment.newInstance(position, views, listener)
    }

    override fun getItemCount(): Int {
        return views.size
    }
}
