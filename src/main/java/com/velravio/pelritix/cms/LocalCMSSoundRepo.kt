/*
 * Loads and plays short game sounds through a SoundPool limited to six streams. soundUrlMap links
 * a url to the sample id that playSound needs. soundIdMap holds, per sample id, an entry that is
 * resumed once the pool reports the load finished. Loading runs through withContext on scope.
 * release frees the pool and clears both maps, so later plays find no id and do nothing.
 */
package com.velravio.pelritix.cms

import android.media.AudioAttributes
import android.media.SoundPool
import h70.e1_2
import h70.n_2
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class LocalCMSSoundRepo {

    private val scope = e1_2.c()
    private val soundIdMap = mutableMapOf<Int, n_2<Boolean>>()
    private val soundUrlMap = mutableMapOf<String, Int>()
    private val soundPool =  SoundPool.Builder().setMaxStreams(6).setAudioAttributes(
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
    ).build().apply {
        setOnLoadCompleteListener { _, sampleId, status ->
            onLoadComplete(this, sampleId, status)
        }
    }

    // Resumes the pending load with whether it succeeded; drops the entry if resuming fails.
    private fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        runCatching {
            // The entry resumes with true only for status 0, which is SoundPool's success code.
            soundIdMap[sampleId]?.resume(status == 0)
        }.exceptionOrNull()?.let {
            soundIdMap.remove(sampleId)
        }
    }

    suspend fun loadSound(url: String, path: String): Boolean {
        return withContext(scope) { loadSoundWork(url, path) }
    }

    fun playSound(url: String, loop: Int = 0) {
        val currentId = soundUrlMap[url]
        if (currentId != null) {
            // Both channels play at volume 0.99, with priority 1 and normal rate 1.0; a url with
            // no loaded id is silently ignored.
            soundPool.play(
                currentId,
                0.99f,
                0.99f,
                1,
                loop,
                1.0f
            )
        }
    }

    fun release(){
        soundPool.release()
        soundUrlMap.clear()
        soundIdMap.clear()
    }
}
