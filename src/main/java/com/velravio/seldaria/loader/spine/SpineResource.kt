/*
 * Wraps an immutable map of Spine path pairs as a media resource; releasing does nothing.
 */
package com.velravio.seldaria.loader.spine

import com.velravio.seldaria.loader.CMSMediaResource
import kotlinx.collections.immutable.ImmutableMap

internal data class SpineResource(
    val map: ImmutableMap<String, SpineData>,
) : CMSMediaResource {
    override fun release() {
        // No resources to release
    }
}
