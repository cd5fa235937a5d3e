/*
 * Downloads short sound files into the cache and loads them into the one SoundPool each builder
 * owns. load downloads on the caller's dispatcher, then moves to main to register the sound, and
 * build hands that same pool and a copy of the ids to a SoundResource.
 */
package com.velravio.seldaria.loader.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSRes
import com.velravio.seldaria.loader.CMSMediaLoader
import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import com.velravio.seldaria.loader.cmsCacheFile
import com.velravio.seldaria.loader.downloadCMSFile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Short sounds: each file is downloaded once into the cache and loaded into one SoundPool. */
class CMSSoundLoader(
    private val context: Context,
    private val main: CoroutineDispatcher,
) : CMSMediaLoader<SoundResourceBuilder> {
    override val type: CMSDataType
        get() = CMSDataType.ShortSound

    override fun createResourceBuilder(): SoundResourceBuilder = SoundResourceBuilder()

    override suspend fun load(data: CMSRes.Data, cmsValue: String, builder: SoundResourceBuilder) {
        val file = context.cmsCacheFile("sound", data, cmsValue)
        if (!file.exists()) downloadCMSFile(cmsValue, file)
        // Registration runs on main, so the plain soundIds map is written from one thread.
        withContext(main) { builder.addSound(cmsValue, file.absolutePath) }
    }
}

class SoundResourceBuilder : CMSMediaResourceBuilder {
    private val soundPool = SoundPool.Builder().setMaxStreams(6).setAudioAttributes(
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
    ).build()
    private val soundIds = mutableMapOf<String, Int>()

    fun addSound(cmsValue: String, path: String) {
        // A value loaded twice keeps only its latest sound id.
        soundIds[cmsValue] = soundPool.load(path, 1)
    }

    override fun build(): CMSMediaResource = SoundResource(soundPool, soundIds.toMap())

    override fun release() {
        // The pool is the one build handed out, so this also releases it for the SoundResource
        // built from it.
        soundPool.release()
    }
}
