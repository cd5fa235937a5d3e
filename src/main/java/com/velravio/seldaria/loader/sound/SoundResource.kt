package com.velravio.seldaria.loader.sound

import android.media.SoundPool
import com.velravio.seldaria.loader.CMSMediaResource

/** Short sounds loaded in a SoundPool, by the CMS value they were fetched from. */
class SoundResource(
    private val soundPool: SoundPool,
    private val soundIds: Map<String, Int>,
) : CMSMediaResource {
    fun playSound(cmsValue: String, loop: Int) {
        soundIds[cmsValue]?.let { soundPool.play(it, 1f, 1f, 1, loop, 1f) }
    }

    override fun release() {
        soundPool.release()
    }
}
