/*
 * Expands the all-bets section after a delay. It then grows the bet list by the section's
 * percentage growth plus 2% of the new height.
 */
package com.velravio.sportyherov1.views

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun LorriTecFragment.removeTournamentPagerBannerAnimation() {
    lifecycleScope.launch {
        val finalHeight = binding?.allBetHeaderCard?.height?.toFloat() ?: 0f
        delay(300L)
        val targetHeight = expandTheAllBetsSection()
        // Growth of the section in percent of its previous height
        val heightDiff = (targetHeight - finalHeight) / finalHeight * 100
        val delta = targetHeight * 0.02f
        delay(500L)
        binding?.shAllBetList?.modifyContainerHeight(heightDiff + delta)
    }
}
