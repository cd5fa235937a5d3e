/*
 * Plays short sound effects and looped background music through one MediaPlayer per sound id, all
 * set up at construction. Ids whose file lookup gives null or whose preparation fails get no
 * player, so later calls for them do nothing. Callers start sounds with play or playInfinitely,
 * adjust background volume with dimBgMusic and brightenBgMusic, and call stop to halt everything
 * while keeping players reusable.
 */
package com.velravio.roulette.sound

import android.content.Context
import android.media.MediaPlayer
import com.velravio.roulette.RouletteOnlineSoundRes

class SoundEffectImpl(context: Context) : SoundEffect {

    companion object {
        private val ids = intArrayOf(
            RouletteOnlineSoundRes.SOUND_CHIP,
            RouletteOnlineSoundRes.SOUND_BUTTON,
            RouletteOnlineSoundRes.SOUND_LOCATION,
            RouletteOnlineSoundRes.SOUND_WHEEL,
            RouletteOnlineSoundRes.SOUND_BG_MUSIC,
        )
    }

    private val mediaPlayers = mutableMapOf<Int, MediaPlayer>()

    init {
        initMediaPlayers(context)
    }

    /**
     * Runs in the constructor; prepare() blocks until each file is ready.
     */
    private fun initMediaPlayers(context: Context) {
        ids.forEach {
            val file = RouletteOnlineSoundRes.getSoundFile(context, it)
            if (file != null) {
                val mediaPlayer = MediaPlayer()
                try {
                    mediaPlayer.setDataSource(file.absolutePath)
                    mediaPlayer.prepare()
                    mediaPlayers[it] = mediaPlayer
                }catch (e: Exception){
                    mediaPlayer.release()
                }
            }
        }
    }

    override fun brightenBgMusic() {
        // Volume runs from 0 to 1 per channel; this only affects the player stored under SOUND_BG_MUSIC.
        mediaPlayers[RouletteOnlineSoundRes.SOUND_BG_MUSIC]?.setVolume(.99f, .99f)
    }

    override fun dimBgMusic() {
        // Drops background music to a quarter of full volume until brightenBgMusic raises it
        // again.
        mediaPlayers[RouletteOnlineSoundRes.SOUND_BG_MUSIC]?.setVolume(.25f, .25f)
    }

    override fun play(soundId: Int) {
        mediaPlayers[soundId]?.let {
            try {
                // A sound already playing is not restarted from the beginning.
                if(!it.isPlaying)
                    it.start()
            }catch (e:Exception){

            }
        }
    }

    override fun playInfinitely(soundId: Int) {
        mediaPlayers[soundId]?.let {
            try {
                if(!it.isPlaying) {
                    it.isLooping = true
                    it.start()
                }
            }catch (e:Exception){

            }
        }
    }

    override fun stop() {
        mediaPlayers.forEach { entry ->
            val m = entry.value
            try {
                // Players not playing are left as they are, since they remain startable.
                if (m.isPlaying) {
                    m.stop()
                    // re-prepare so the player can be started again
                    m.prepare()
                }
            } catch (e:Exception){

            }
        }
    }

}
