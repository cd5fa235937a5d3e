/*
 * After a 100 ms delay, starts the hero background music through the fragment's progress meter
 * component. It passes the home sound setting, game details as the audio URL, and the fragment's
 * sound view model.
 */
package com.velravio.sportyherov1.views

import com.velravio.aggregator.R
import com.velravio.commons.utils.SGSoundPool
import kotlinx.coroutines.delay

private class LorriTecFragmentInitHamburgerMenu(private val fragment: LorriTecFragment, private val isSoundOn: Boolean?) {
    suspend fun run(){
        delay(100)
        // Skipped entirely while the fragment has no context.
        fragment.context?.let { context ->
            fragment.binding?.progressMeterComponent?.playMusic(
                path = "Hero/",
                soundName = fragment.getString(R.string.sh_name),
                isSoundOnFromHome = isSoundOn,
                fileCategory = SGSoundPool.SoundFileCategory.Hero,
                audioUrl= fragment.gameDetails,
                applicationContext=context,
                sviewModel = fragment.soundViewModel,
                isLocal =true,
                fromresource= fragment.getString(R.string.bg_music)
            )
        }
    }
}
