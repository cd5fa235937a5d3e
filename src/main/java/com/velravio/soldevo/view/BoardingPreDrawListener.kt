/*
 * Performs one-time board setup right before the first draw: disables the FBG chip, clicks tv22,
 * and adds the first configured bet chip unless it is zero.
 */
package com.velravio.soldevo.view

import android.view.ViewTreeObserver

class BoardingPreDrawListener(private val fragment: SoldeVoFragment) :
    ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // First disable the FBG chip
        fragment.binding?.betChips?.enableDisableFbgChip(false)

        fragment.binding?.numberBoardLayout?.binding?.tv22?.performClick()
        fragment.gameDetailsResponse?.betChipList?.let { betChipList ->
            if (betChipList.isNotEmpty()) {
                val firstChip = betChipList.first()
                if (firstChip != 0.0) {
                    fragment.addChip(firstChip.toDouble())
                }
            }
        }

        // Unregistering makes the setup run once instead of on every frame.
        fragment.binding?.numberBoardLayout?.binding?.tv22?.viewTreeObserver?.removeOnPreDrawListener(this)

        // Returning true lets the pending draw proceed.
        return true
    }

}
