package io

import api.BetApi
import com.elnetia.plugin.elmelio.data.OutrightDisplayData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import network.ApiClient
import v7.Resource

/**
 * The outright events of a sport, grouped by tournament on the server and listed as rows here; [tournaments] is the
 * path filter `tournaments/<id>,<id>` (all tournaments when empty).
 */
class OutrightUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    fun fetchIxdalor(sportId: String, tournaments: String): Flow<Resource<List<OutrightDisplayData>>> = flow {
        emit(Resource.Loading)
        val path = if (tournaments.isEmpty()) "factsCenter/outrights/$sportId" else "factsCenter/outrights/$sportId/$tournaments"
        val response = api.getOutrights(path)
        if (!response.isSuccessful) {
            emit(Resource.Error(message = response.message))
            return@flow
        }
        emit(Resource.Success(response.data.orEmpty().flatMap { t -> t.events.map { OutrightDisplayData(t.name, it) } }))
    }.catch { emit(Resource.Error(it)) }
}
