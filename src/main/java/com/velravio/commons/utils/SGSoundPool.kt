package com.velravio.commons.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.SoundPool
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * A game's sounds: its sound files (downloaded once into the cache, named by SoundFileName) loaded
 * in a SoundPool for the effects, and a MediaPlayer for the looping background music. Nothing plays
 * while the player has turned the sound off.
 */
class SGSoundPool(
    private val context: Context,
    private val soundUrls: List<String>,
    val fileCategory: SoundFileCategory,
    private val backgroundMusicName: String? = null,
) {
    /** The games' sound sets (each game's own folder of files). */
    enum class SoundFileCategory { REDBLACK, BOTTLE, SOLDEVO, Hero }

    @get:JvmName("isOnValue")
    @set:JvmName("setOnValue")
    var isOn: Boolean = true

    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(MAX_STREAMS)
        .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
        .build()

    private val files = mutableMapOf<String, File>()
    private val soundIds = mutableMapOf<String, Int>()
    private val loopingStreams = mutableMapOf<String, Int>()
    private val playingStreams = mutableSetOf<Int>()
    private var bgPlayer: MediaPlayer? = null
    private var paused = false

    fun isOn(): Boolean = isOn

    fun setOn(on: Boolean) {
        isOn = on
    }

    /** Fetches each sound file not yet in the cache (a failed one is left out). */
    suspend fun downloadAllSoundFiles() = withContext(Dispatchers.IO) {
        val dir = File(context.cacheDir, "sounds/${fileCategory.name.lowercase()}").apply { mkdirs() }
        val names = SoundFileName(context)
        soundUrls.forEach { url ->
            val name = names.setsoundFileName(url)
            val file = File(dir, url.substringAfterLast('/'))
            if (!file.exists()) {
                runCatching {
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (response.isSuccessful) response.body?.bytes()?.let { file.writeBytes(it) }
                    }
                }
            }
            if (file.exists()) files[name] = file
        }
    }

    fun loadSoundsInSoundPool() {
        files.forEach { (name, file) ->
            if (name != backgroundMusicName && name !in soundIds) soundIds[name] = soundPool.load(file.path, 1)
        }
        if (isOn && !paused) startBgMusic()
    }

    fun playSound(name: String, onScreenPause: Boolean) {
        if (!isOn || onScreenPause) return
        // the games play their background music by its name too
        if (name == backgroundMusicName) return startBgMusic()
        soundIds[name]?.let { playingStreams.add(soundPool.play(it, 1f, 1f, 1, 0, 1f)) }
    }

    /** Plays a sound that loops until stopped; its stream id stops it. */
    fun playCoeffSound(name: String, onScreenPause: Boolean): Int {
        if (!isOn || onScreenPause) return 0
        return soundIds[name]?.let { soundPool.play(it, 1f, 1f, 1, -1, 1f) }?.also { playingStreams.add(it) } ?: 0
    }

    fun stopCoeffSound(streamId: Int) {
        soundPool.stop(streamId)
        playingStreams.remove(streamId)
    }

    fun playRushBgSound(drumRoll: String, carMoving: String) {
        if (!isOn) return
        listOf(drumRoll, carMoving).forEach { name ->
            soundIds[name]?.let { loopingStreams[name] = soundPool.play(it, 1f, 1f, 1, -1, 1f) }
        }
    }

    fun stopRushBgSound(drumRoll: String) {
        loopingStreams.remove(drumRoll)?.let { soundPool.stop(it) }
    }

    fun stopInfiniteSound() {
        loopingStreams.values.forEach { soundPool.stop(it) }
        loopingStreams.clear()
    }

    fun stopAllSounds() {
        stopInfiniteSound()
        playingStreams.forEach { soundPool.stop(it) }
        playingStreams.clear()
        bgPlayer?.takeIf { it.isPlaying }?.pause()
    }

    fun dimBgMusic() {
        bgPlayer?.setVolume(DIM_VOLUME, DIM_VOLUME)
    }

    fun brightenBgMusic() {
        bgPlayer?.setVolume(1f, 1f)
    }

    /** Pauses (true) or resumes (false) the game's sound, as the screen goes away and comes back. */
    fun toggleSound(pause: Boolean) {
        paused = pause
        if (pause) stopAllSounds() else if (isOn) startBgMusic()
    }

    fun isMusicPlaying(): Boolean = bgPlayer?.isPlaying == true

    fun clearAll() {
        stopAllSounds()
        bgPlayer?.release()
        bgPlayer = null
        soundPool.release()
        soundIds.clear()
    }

    private fun startBgMusic() {
        val file = backgroundMusicName?.let { files[it] } ?: return
        val player = bgPlayer ?: MediaPlayer().let { created ->
            runCatching {
                created.apply {
                    setDataSource(file.path)
                    isLooping = true
                    prepare()
                }
            }.onFailure { created.release() }.getOrNull()
        }?.also { bgPlayer = it } ?: return
        if (!player.isPlaying) player.start()
    }

    private companion object {
        const val MAX_STREAMS = 8
        const val DIM_VOLUME = 0.2f
        val client = OkHttpClient()
    }
}
