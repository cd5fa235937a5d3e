/*
 * Anchors the tournament banner container below the bet area of the tab shown. With the pager
 * hidden, the side panels lose their banner padding, and the container is re-anchored only when
 * coming from classic. With it shown, the padding returns, the container is anchored below the
 * target, and coming from a side tab also sets a small top margin.
 */
package com.velravio.sportyherov2.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.velravio.aggregator.R
import kotlinx.coroutines.delay

internal suspend fun updateConstraintForTournamentBanners(comingFromTab: Int, fragment: LorriTecFragment, targetLayout: Int) {
    // Example: leaving over/under (1) waits 200 ms, while leaving classic (0) goes on at once.
    val delayTime = when (comingFromTab) {
        fragment.classic -> 0L
        else -> 200L
    }
    delay(delayTime)

    if (fragment.binding?.tournamentViewPager?.visibility == View.GONE) {
        fragment.setSideBetComponentHeight(false)
        fragment.resetAllSideSolriTra()

        if (comingFromTab == fragment.classic) {
            val parentLayoutConstraint = fragment.binding?.parentLayoutConstraint ?: return
            val tournamentBannerContainer = fragment.binding?.tournamentBannerContainer ?: return

            ConstraintSet().apply {
                clone(parentLayoutConstraint)

                connect(
                    tournamentBannerContainer.id,
                    ConstraintSet.TOP,
                    targetLayout,
                    ConstraintSet.BOTTOM
                )

                applyTo(parentLayoutConstraint)
            }
        }
    } else {
        // Skipped if the fragment has detached during the delay.
        if (fragment.context != null) {
            fragment.setSideBetComponentHeight()
            fragment.updateSideSolriTraForTournamentBanners()
            val parentLayoutConstraint = fragment.binding?.parentLayoutConstraint ?: return
            val tournamentBannerContainer = fragment.binding?.tournamentBannerContainer ?: return

            ConstraintSet().apply {
                clone(parentLayoutConstraint)

                connect(
                    tournamentBannerContainer.id,
                    ConstraintSet.TOP,
                    targetLayout,
                    ConstraintSet.BOTTOM
                )

                applyTo(parentLayoutConstraint)

                // The top margin is set only when coming from a side tab.
                if (comingFromTab != fragment.classic) {
                    tournamentBannerContainer.layoutParams = (tournamentBannerContainer.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                        topMargin = fragment.resources.getDimensionPixelSize(R.dimen._3sdp)
                    }
                }

            }
        }
    }
}
