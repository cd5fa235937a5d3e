/*
 * Broadcast receiver that, on any intent, hands the fragment's progress-meter sound manager to the
 * sound view model with a callback that starts background music. The companion extension plays the
 * music unless the MUSIC preference is stored as false; a missing preferences object counts as on.
 */
package com.velravio.redblack.views.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.velravio.aggregator.R
import com.velravio.redblack.constants.RedBlackConstant

class SoundManagerReceiver(
    private val fragment: RedBlackFragment
) : BroadcastReceiver() {

    companion object {
        fun RedBlackFragment.playBackgroundMusic() {
            val isMusicOpen = preferences?.getBoolean(RedBlackConstant.MUSIC, true)
            if (isMusicOpen == null || isMusicOpen) {
                soundViewModel.play(getString(R.string.bg_music))
            }
        }
    }
    override fun onReceive(context: Context?, intent: Intent) {
        fragment.binding?.progressMeterComponent?.soundManager?.let { soundManager ->
            fragment.soundViewModel.setSoundManagerWithCallBack(soundManager) {
                fragment.playBackgroundMusic()
            }
        }
    }
}
