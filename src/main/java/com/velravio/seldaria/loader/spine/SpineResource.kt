package com.velravio.seldaria.loader.spine

import com.velravio.seldaria.loader.CMSMediaResource
import ml0.c_2

/**
 * Holds the Spine data keyed by URL, as copied from the builder.
 */
internal data class SpineResource(
    val map: c_2<String, SpineData>,
) : CMSMediaResource {
    override fun release() {
        // No resources to release
    }
}
