/*
 * Moves the tournament banner container so its top sits below targetLayout, after a wait of 0 ms
 * when coming from classic and 200 ms from any other tab. If the banner pager is gone, the
 * side-bet height and side views are reset, and the banners are reattached only when coming from
 * classic. If the pager is shown, the height and side views are set for the banners, the banners
 * are always reattached, and coming from another tab also sets their top margin to _4sdp.
 */
package com.velravio.sportyherov1.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.velravio.aggregator.R
import kotlinx.coroutines.delay

internal suspend fun LorriTecFragment.updateConstraintForTournamentBannersDelayed(comingFromTab: Int,
    targetLayout: Int) {
    val delayTime = if (comingFromTab == classic) 0L else 200L
    delay(delayTime)
    if (binding?.tournamentViewPager?.visibility == View.GONE) {
        setSideBetComponentHeight(false)
        resetAllSideSolriTra()
        if (comingFromTab == classic) {
            binding?.parentLayoutConstraint?.let {  constraintLayout ->
                binding?.tournamentBannerContainer?.let { tournamentBanners ->
                    ConstraintSet().apply {
                        // Cloning copies the layout's current constraints, so applyTo changes only
                        // the banners' top link.
                        clone(constraintLayout)
                        connect(tournamentBanners.id, ConstraintSet.TOP, targetLayout, ConstraintSet.BOTTOM)
                        applyTo(constraintLayout)
                    }
                }
            }
        }
    } else {
        // With no context, the fragment is detached and this branch does nothing.
        context?.let {
            setSideBetComponentHeight()
            updateSideSolriTraForTournamentBanners()
            binding?.parentLayoutConstraint?.let {  constraintLayout ->
                binding?.tournamentBannerContainer?.let { tournamentBanners ->
                    ConstraintSet().apply {
                        clone(constraintLayout)
                        connect(tournamentBanners.id, ConstraintSet.TOP, targetLayout, ConstraintSet.BOTTOM)
                        applyTo(constraintLayout)
                    }
                    // update container top margin
                    if (comingFromTab != classic) {
                        val tournamentBannersParams = tournamentBanners.layoutParams as? ConstraintLayout.LayoutParams
                        tournamentBannersParams?.topMargin = resources.getDimensionPixelSize(R.dimen._4sdp)
                        tournamentBanners.layoutParams = tournamentBannersParams
                    }
                }
            }
        }
    }
}
