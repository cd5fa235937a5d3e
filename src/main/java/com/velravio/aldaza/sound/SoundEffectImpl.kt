/*
 * Plays the game's sound effects from local files loaded into one SoundPool when the object is
 * built. Construction loads every id from the four id arrays through
 * AldaZaOnlineSoundRes.getSoundFile and records each pool sample id in soundIds. The public
 * methods map game events to resource ids, picking a random variant for kicks, misses and
 * goalkeeper hits, and all of them go through play. Looping ambiance is tracked in streamIds, so
 * stopAmbiance can stop that stream, and a repeat playAmbiance starts no second copy while one is
 * tracked.
 */
package com.velravio.aldaza.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_AMBIANCE
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_BET_CHIP_SELECTED
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_BUTTON_PRESSED
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_CELEBRATION
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_COIN
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_FRAME_EDGE
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_FRAME_NET
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_GOALKEEPER_1
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_GOALKEEPER_2
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_GOALKEEPER_3
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_LIGHTNING
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_NOTHING_1
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_NOTHING_2
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_NOTHING_3
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_TARGET_CENTER
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_TARGET_EDGE
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_HIT_UFO
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_SHOOT_1
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_SHOOT_2
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_SHOOT_3
import com.velravio.aldaza.utill.AldaZaOnlineSoundRes.SOUND_WINDOW_POP
import java.io.FileInputStream

/**
 * With enableSound false, soundPool stays null, play returns at once, and streamIds stays empty,
 * so stop finds nothing.
 */
class SoundEffectImpl(context: Context, private val enableSound: Boolean) : SoundEffect {

    private var soundPool: SoundPool? = null
    /**
     * Maps a resource id (100 to 120) to the sample id returned by SoundPool.load; an id whose
     * file could not be loaded has no entry, and play then skips it silently.
     */
    private val soundIds = LinkedHashMap<Int, Int>()
    /**
     * Only tracked plays add entries here, keyed by resource id with the SoundPool stream id as
     * value; stop removes the entry.
     */
    private val streamIds = LinkedHashMap<Int, Int>()

    companion object {
        // Sounds with one variant; together with the three variant arrays below, this covers all
        // 21 constants.
        private val ids = intArrayOf(
            SOUND_AMBIANCE,
            SOUND_BET_CHIP_SELECTED,

            SOUND_HIT_TARGET_CENTER,
            SOUND_HIT_TARGET_EDGE,
            SOUND_HIT_FRAME_NET,
            SOUND_HIT_FRAME_EDGE,
            SOUND_HIT_LIGHTNING,
            SOUND_HIT_UFO,
            SOUND_COIN,
            SOUND_CELEBRATION,
            SOUND_BUTTON_PRESSED,
            SOUND_WINDOW_POP
        )

        private val ballKickedIds = intArrayOf(
            SOUND_SHOOT_1,
            SOUND_SHOOT_2,
            SOUND_SHOOT_3
        )

        private val hitNothingIds = intArrayOf(
            SOUND_HIT_NOTHING_1,
            SOUND_HIT_NOTHING_2,
            SOUND_HIT_NOTHING_3
        )

        private val hitGoalkeeperIds = intArrayOf(
            SOUND_HIT_GOALKEEPER_1,
            SOUND_HIT_GOALKEEPER_2,
            SOUND_HIT_GOALKEEPER_3
        )
    }

    init {
        initSoundPool(context)
    }

    private fun initSoundPool(context: Context) {
        soundPool?.release()
        if (!enableSound) {
            return
        }

        // Five streams at most play at once, and the looping ambiance counts as one of them.
        soundPool = SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build()
            )
            .setMaxStreams(5)
            .build()
            .also { pool ->
                (ids + ballKickedIds + hitNothingIds + hitGoalkeeperIds).forEach { id ->
                    AldaZaOnlineSoundRes.getSoundFile(context, id)?.let { file ->
                        try {
                            // load reads the whole file through its descriptor (offset 0, length
                            // file.length(), priority 1), and use closes the stream once load
                            // returns; a file that is absent or fails to open throws, and that id
                            // gets no entry.
                            soundIds[id] =
                                FileInputStream(file).use { pool.load(it.fd, 0, file.length(), 1) }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
    }

    /**
     * loop passes -1 (repeat forever) instead of 0 (play once); track stores the stream id and
     * skips the call while one is already stored, e.g. a second playAmbiance finds SOUND_AMBIANCE
     * in streamIds and does nothing.
     */
    private fun play(soundId: Int, loop: Boolean = false, track: Boolean = false) {
        if (enableSound) {
            if (!track || !streamIds.containsKey(soundId)) {
                try {
                    soundIds[soundId]?.let { id ->
                        val streamId =
                            soundPool?.play(id, 1f, 1f, 0, if (loop) -1 else 0, 1f) ?: 0
                        // SoundPool.play returns 0 when it fails, and a null pool also yields 0,
                        // so only real streams are stored and a failed start can be retried later.
                        if (track && streamId > 0) {
                            streamIds[soundId] = streamId
                        }
                    }
                } catch (e: Exception) {
                    // swallow
                }
            }
        }
    }

    private fun stop(soundId: Int) {
        // The entry is removed before stopping, so it is gone even if stop throws.
        streamIds.remove(soundId)?.let { id ->
            try {
                soundPool?.stop(id)
            } catch (e: Exception) {
                // swallow
            }
        }
    }

    override fun playAmbiance() {
        // Runs 100 ms later on the main thread; a stopAmbiance inside that window finds nothing
        // tracked yet, so the ambiance still starts.
        Handler(Looper.getMainLooper()).postDelayed({
            play(SOUND_AMBIANCE, loop = true, track = true)
        }, 100)
    }

    override fun stopAmbiance() {
        stop(SOUND_AMBIANCE)
    }

    override fun playWindowPop() {
        play(SOUND_WINDOW_POP)
    }

    override fun playBetChipSelected() {
        play(SOUND_BET_CHIP_SELECTED)
    }

    override fun playBallKicked() {
        // random picks one of the three variants with equal chance on each call.
        ballKickedIds.random().also {
            play(it)
        }
    }

    override fun playHitSound(hitResult: Int) {
        // Codes not listed here play nothing; 10 and 11 start two sounds at the same time.
        when (hitResult) {
            // target centre
            10 -> {
                play(SOUND_HIT_TARGET_CENTER)
                play(SOUND_COIN)
            }

            // target edge
            11 -> {
                play(SOUND_HIT_TARGET_EDGE)
                play(SOUND_COIN)

            }

            // frame net
            22 -> {
                play(SOUND_HIT_FRAME_NET)
            }

            // frame edge
            21 -> {
                play(SOUND_HIT_FRAME_EDGE)
            }

            // nothing hit
            23 -> {
                hitNothingIds.random().also {
                    play(it)
                }
            }

            // goalkeeper
            20 -> {
                hitGoalkeeperIds.random().also {
                    play(it)
                }
            }

            // lightning
            50 -> {
                play(SOUND_HIT_LIGHTNING)
            }

            // ufo
            51 -> {
                play(SOUND_HIT_UFO)
            }
        }
    }

    override fun playCelebration() {
        play(SOUND_CELEBRATION)
    }

    override fun playButtonPressed() {
        play(SOUND_BUTTON_PRESSED)
    }
}
