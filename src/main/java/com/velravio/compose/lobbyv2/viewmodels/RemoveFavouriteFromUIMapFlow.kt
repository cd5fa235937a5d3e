/*
 * A flow that, each time it is collected, collects the upstream favourites flow through a
 * RemoveFavouriteFromUIMapCollector, so every PagingData passed on lacks the removed game; it
 * keeps no cache, so each collection restarts the upstream.
 */
package com.velravio.compose.lobbyv2.viewmodels

import androidx.paging.PagingData
import com.velravio.compose.lobbyv2.models.LobbyV2GameDetailsModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RemoveFavouriteFromUIMapFlow(
    private val upstream: Flow<PagingData<LobbyV2GameDetailsModel>>,
    private val itemToRemoveId: Int
) : Flow<PagingData<LobbyV2GameDetailsModel>> {

    override suspend fun collect(collector: FlowCollector<PagingData<LobbyV2GameDetailsModel>>) {
        upstream.collect(
            RemoveFavouriteFromUIMapCollector(
                collector,
                itemToRemoveId
            )
        )
    }
}
