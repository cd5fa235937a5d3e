/*
 * Forwards each PagingData emission to the downstream collector with every game whose id equals
 * itemToRemoveId filtered out; RemoveFavouriteFromUIMapFlow places it between the upstream flow
 * and its collector.
 */
package com.velravio.compose.lobbyv2.viewmodels

import androidx.paging.PagingData
import androidx.paging.filter
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import kotlinx.coroutines.flow.FlowCollector

class RemoveFavouriteFromUIMapCollector(
    private val downstream: FlowCollector<PagingData<LobbyV2GameDetailsModel>>,
    private val itemToRemoveId: Int
) : FlowCollector<PagingData<LobbyV2GameDetailsModel>> {

    override suspend fun emit(value: PagingData<LobbyV2GameDetailsModel>) {
        downstream.emit(
            value.filter {
                it.id != itemToRemoveId
            }
        )
    }
}
