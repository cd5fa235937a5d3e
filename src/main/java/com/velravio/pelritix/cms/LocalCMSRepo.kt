/*
 * Resolves CMS resource references to strings through the map, and uses those strings as keys for
 * optional sound and music repositories. Formatting, sound playback and music path lookup all go
 * through the first getString overload.
 */
package com.velravio.pelritix.cms

import c70.a_2
import c70.d_2

data class LocalCMSRepo(
    val map: d_2<CMSRes.Id, String> = a_2.c(),
    val localCMSSoundRepo: LocalCMSSoundRepo? = null,
    val localCMSMusicRepo: LocalCMSMusicRepo? = null
) {

    fun getString(
        cmsRes: CMSRes,
        defaultString: String = ""
    ): String {
        // A Data reference is rebuilt as an Id from its cmsId and index, so both kinds hit the
        // same key.
        return map[when (cmsRes) {
            is CMSRes.Data -> CMSRes.Id(cmsId = cmsRes.cmsId, cmsRes.index)
            is CMSRes.Id -> cmsRes
        }] ?: defaultString
    }

    fun getString(
        cmsRes: CMSRes,
        vararg args: String
    ): String {
        return getString(cmsRes).runCatching {
            // A format failure, such as too few args for the placeholders, yields "" instead of
            // throwing.
            String.format(this, *args)
        }.getOrNull() ?: ""
    }

    fun playSound(cmsRes: CMSRes) {
        getString(cmsRes).takeIf { it.isNotBlank() }?.let { key ->
            localCMSSoundRepo?.playSound(key, 0)
        }
    }

    fun playSoundInfinity(cmsRes: CMSRes) {
        // A loop count of -1 makes SoundPool repeat until stopped, while playSound above passes 0
        // to play once; a blank key skips playback.
        getString(cmsRes).takeIf { it.isNotBlank() }?.let { key ->
            localCMSSoundRepo?.playSound(key, -1)
        }
    }

    fun release() {
        localCMSSoundRepo?.release()
    }

    fun getMusicPath(cmsRes: CMSRes): String? {
        val key = getString(cmsRes)
        return localCMSMusicRepo?.getMusicFilePath(key)
    }

}
