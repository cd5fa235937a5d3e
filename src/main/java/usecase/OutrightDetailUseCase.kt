/*
 * A cold flow: each collection makes a new request, emits Loading first, then a single Success or
 * Error. catch turns an exception thrown by the request into an Error.
 */
package usecase

import api.BetApi
import com.elnetia.plugin.elmelio.data.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import network.ApiClient
import v7.Resource

/** One outright event with its markets, for the outright detail page. */
class OutrightDetailUseCase(private val api: BetApi = ApiClient.getBetApi()) {

    fun getOutrightDetail(eventId: String): Flow<Resource<Event>> = flow {
        emit(Resource.Loading)
        val response = api.getOutright(eventId)
        emit(if (response.hasData()) Resource.Success(response.data) else Resource.Error(message = response.message))
    }.catch { emit(Resource.Error(it)) }
}
