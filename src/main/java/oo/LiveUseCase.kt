package oo

import com.elnetia.plugin.elmelio.prematch.data.AlnoNiaData
import dr.BroadcastRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mapper.OrderMapper
import v7.Resource

/**
 * The live section's load: the live events (product 1) of a sport, grouped by tournament on the server; each [fetch]
 * cancels the one before it, so an older answer cannot overwrite a newer one.
 */
class LiveUseCase(private val repo: BroadcastRepository = BroadcastRepository()) {

    private var job: Job? = null

    fun fetch(scope: CoroutineScope, sportId: String, callback: (Resource<AlnoNiaData>) -> Unit) {
        job?.cancel()
        val option = OrderMapper.buildQuery(sportId, "", emptyList(), 0.0, 1, 1).toString()
        job = scope.launch {
            repo.getTournaments(option)
                .map<_, Resource<AlnoNiaData>> { response ->
                    if (response.isSuccessful) {
                        Resource.Success(AlnoNiaData(sportId, response.data.orEmpty()))
                    } else {
                        Resource.Error(message = response.message)
                    }
                }
                .onStart { emit(Resource.Loading) }
                .catch { emit(Resource.Error(it)) }
                .collect { callback(it) }
        }
    }
}
