/*
 * After a 100 ms delay, starts the hero background music through the progress meter component.
 * Nothing plays if the fragment has no context, binding or component.
 */
package com.velravio.sportyherov2.views

import com.velravio.aggregator.R
import com.velravio.commons.utils.SGSoundPool
import kotlinx.coroutines.delay

suspend fun LorriTecFragment.playHeroMusic(isSoundOn: Boolean?) {
        delay(100L)
        context?.let {
            binding?.progressMeterComponent?.playMusic("Hero/", getString(R.string.sh_name), isSoundOn, SGSoundPool.SoundFileCategory.Hero, gameDetails, it, soundViewModel, true, getString(R.string.revamp_bg_music))
        }
}
