/*
 * Passes on only the cmsResource of each upstream value, which it expects to be
 * GoldmineInitData.Success, one emission per value.
 */
package com.velravio.goldmine

import com.velravio.goldmine.usecase.GoldmineInitData
import com.velravio.seldaria.CMSResource
import kotlinx.coroutines.flow.FlowCollector

class GoldmineCmsMapCollector(private val downstream: FlowCollector<CMSResource>) :
    FlowCollector<GoldmineInitData> {
    override suspend fun emit(value: GoldmineInitData) {
        downstream.emit((value as GoldmineInitData.Success).cmsResource)
    }
}
