/*
 * Gathers Spine path pairs by URL and builds them into a SpineResource.
 */
package com.velravio.seldaria.loader.spine

import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import kotlinx.collections.immutable.toImmutableMap

internal class SpineResourceBuilder : CMSMediaResourceBuilder {
    private val map: MutableMap<String, SpineData> = mutableMapOf()

    fun addData(url: String, data: SpineData) {
        // A repeated URL replaces the earlier data.
        map[url] = data
    }

    override fun build(): CMSMediaResource {

        // The immutable snapshot means later addData calls leave already built resources
        // unchanged.
        return SpineResource(map.toImmutableMap())
    }

    override fun release() {
        // No resources to release
    }
}
