package com.velravio.seldaria.loader.spine

import com.velravio.seldaria.loader.CMSMediaResource
import com.velravio.seldaria.loader.CMSMediaResourceBuilder
import ml0.a_2

internal class SpineResourceBuilder : CMSMediaResourceBuilder {
    private val map: MutableMap<String, SpineData> = mutableMapOf()

    /**
     * A repeated URL replaces the earlier data.
     */
    fun addData(url: String, data: SpineData) {
        map[url] = data
    }

    override fun build(): CMSMediaResource {
        // The map goes through a_2.c before being stored in the resource.
        return SpineResource(a_2.c(map))
    }

    override fun release() {
        // No resources to release
    }
}
