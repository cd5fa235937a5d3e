package com.velravio.seldaria.loader

import com.velravio.seldaria.CMSDataType
import com.velravio.seldaria.CMSRes

/** Fetches the entries of one data type into its builder. */
interface CMSMediaLoader<B : CMSMediaResourceBuilder> {
    val type: CMSDataType
    fun createResourceBuilder(): B
    suspend fun load(data: CMSRes.Data, cmsValue: String, builder: B)
}
