/*
 * Read-only lookup from CMS value to local music file path.
 */
package com.velravio.seldaria.loader.music

import com.velravio.seldaria.loader.CMSMediaResource
import kotlinx.collections.immutable.ImmutableMap

data class MusicResource(
    private val map: ImmutableMap<String, String>
) : CMSMediaResource {
    override fun release() {
    }

    /**
     * Returns null for any cmsValue that was never added.
     */
    fun getMusicPath(cmsValue: String): String? = map[cmsValue]
}
