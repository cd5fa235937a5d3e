/*
 * Forwards each ViewPager2 page selection to the fragment's setDotSelected with the selected
 * position.
 */
package com.velravio.sportyherov1.views

import androidx.viewpager2.widget.ViewPager2

internal class TournamentBannerPageCallback(private val fragment: LorriTecFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.setDotSelected(position)
    }
}
