package com.velravio.seldaria

import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.music.MusicResource
import com.velravio.seldaria.loader.sound.SoundResource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentOrderedMapOf

data class CMSResource(
    internal val cmsMap: PersistentMap<CMSRes.Id, String> = persistentOrderedMapOf(),
    val mediaList: PersistentList<CMSMediaResource> = persistentListOf(),
) {

    /**
     * Only the first SoundResource in mediaList is used, and a blank or missing string plays
     * nothing.
     */
    private fun playSound(cmsRes: CMSRes, loop: Int) {
        mediaList.find { it is SoundResource }?.let { it as? SoundResource }?.let { soundResource ->
            getStringWithDefault(cmsRes).also {
                if (it.isNotBlank())
                    soundResource.playSound(it, loop)
            }
        }
    }

    fun playSound(cmsRes: CMSRes) {
        playSound(cmsRes, 0)
    }

    fun playSoundInfinity(cmsRes: CMSRes) {
        // A loop count of -1 is passed to request endless repetition.
        playSound(cmsRes, -1)
    }

    fun getString(cmsRes: CMSRes, vararg args: String): String {
        val string = getStringWithDefault(cmsRes)
        return if (args.isEmpty())
            string
        else kotlin.runCatching {
            String.format(string, *args)
        }.getOrNull() ?: ""
    }

    /**
     * Falls back to defaultString only when findString returns null, not when it returns an empty
     * string.
     */
    fun getStringWithDefault(cmsRes: CMSRes, defaultString: String = ""): String = findString(this, cmsRes)
        ?: defaultString

    fun getMusicPath(cmsRes: CMSRes): String? {
        // Returns null when there is no MusicResource or the resolved string is blank.
        return mediaList.find { it is MusicResource }?.let { it as? MusicResource }?.let { resource ->
            getStringWithDefault(cmsRes).takeIf { it.isNotBlank() }?.let { resource.getMusicPath(it) }
        }
    }

    /**
     * Releases every media resource, and playback or paths may fail afterwards.
     */
    fun release() {
        mediaList.forEach {
            it.release()
        }
    }
}
