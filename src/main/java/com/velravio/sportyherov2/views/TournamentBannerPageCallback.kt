/*
 * Passes each ViewPager2 page selection to the fragment, so the banner's dot indicator follows the
 * selected position.
 */
package com.velravio.sportyherov2.views

import androidx.viewpager2.widget.ViewPager2

class TournamentBannerPageCallback(private val fragment: LorriTecFragment) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        fragment.setDotSelected(position)
    }}
