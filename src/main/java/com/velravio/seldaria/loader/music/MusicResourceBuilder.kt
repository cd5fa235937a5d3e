/*
 * Collects CMS value to file path pairs from concurrent load calls and snapshots them into a
 * MusicResource.
 */
package com.velravio.seldaria.loader.music

import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class MusicResourceBuilder : CMSMediaResourceBuilder {
    private val map = mutableMapOf<String, String>()
    private val mutex = Mutex()

    suspend fun addResource(cmsValue: String, fullPath: String) {
        // The Mutex serialises concurrent addResource calls; a repeated cmsValue overwrites the
        // earlier path.
        mutex.withLock {
            map[cmsValue] = fullPath
        }
    }

    override fun build(): CMSMediaResource {
        // Copies the current entries, so later additions do not change an already built resource.
        return MusicResource(map.toImmutableMap())
    }

    override fun release() {
    }

}
