/*
 * Favouriting and unfavouriting share one endpoint path and differ only in the HTTP method. Both
 * go through send, which runs the call in the caller's scope and turns the outcome into a Resource
 * for the callback.
 */
package rb

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path
import v7.Resource

interface FavoriteBetApi {
    @POST("orders/cashout/v1/bets/{betId}/favorite")
    suspend fun favBet(@Path("betId") betId: String): BaseResponse<Boolean>

    @DELETE("orders/cashout/v1/bets/{betId}/favorite")
    suspend fun unFavBet(@Path("betId") betId: String): BaseResponse<Boolean>
}

/** Marks one of the player's bets as a favourite, or not; the answer goes to the callback. */
class FavoriteBetUseCase(private val api: FavoriteBetApi = ApiProvider.create(FavoriteBetApi::class.java)) {

    fun favBet(scope: CoroutineScope, betId: String, callback: (Resource<Boolean>) -> Unit) =
        send(scope, callback) { api.favBet(betId) }

    fun unFavBet(scope: CoroutineScope, betId: String, callback: (Resource<Boolean>) -> Unit) =
        send(scope, callback) { api.unFavBet(betId) }

    private fun send(scope: CoroutineScope, callback: (Resource<Boolean>) -> Unit, call: suspend () -> BaseResponse<Boolean>) {
        scope.launch {
            // A thrown exception becomes an Error and ends the coroutine. The body's Boolean is
            // never read: success comes from the envelope alone and is reported as true.
            val response = runCatching { call() }.getOrElse { return@launch callback(Resource.Error(it)) }
            callback(if (response.isSuccessful) Resource.Success(true) else Resource.Error(message = response.message))
        }
    }
}
