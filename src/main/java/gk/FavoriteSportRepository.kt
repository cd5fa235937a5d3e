/*
 * Loads the sports the user may pick as favourites into a LiveData owned by the caller. It does
 * this through loadInto, which sets loading and then success or error. loadInto is also used by
 * FavoriteTeamRepository.
 */
package gk

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.MyFavoriteSport
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import ub.ErrorState
import ub.FavoriteResult
import ub.LoadingState2
import ub.ResultSuccess

/** Loads the sports the user may pick as favourites into [result]. */
class FavoriteSportRepository(
    application: Application,
    private val result: MutableLiveData<FavoriteResult>,
) {
    interface Service {
        @GET("patron/favorite/sportList")
        fun getSports(): Call<BaseResponse<List<MyFavoriteSport>>>
    }

    /**
     * The service is created on the first load.
     */
    private val api by lazy { ApiProvider.create(Service::class.java) }
    private var call: Call<BaseResponse<List<MyFavoriteSport>>>? = null

    fun loadSports() {
        // Cancelling the previous call keeps an older answer from overwriting a newer load's
        // result.
        call?.cancel()
        call = api.getSports().also { it.loadInto(result) }
    }
}

/** Shows [result] as loading, then this call's data, or an error. */
internal fun <T> Call<BaseResponse<T>>.loadInto(result: MutableLiveData<FavoriteResult>) {
    // setValue has to run on the main thread. Retrofit's Android callbacks also run there, which
    // is why the callbacks below use value too.
    result.value = LoadingState2()
    enqueue(object : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            val body = response.body()
            // A non-2xx status gives a null body and so ErrorState, as does a successful answer
            // with null data.
            result.value = if (body?.isSuccessful == true && body.data != null) ResultSuccess(body.data) else ErrorState()
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            // A cancelled call writes nothing, leaving the result to the load that replaced it.
            if (!call.isCanceled) result.value = ErrorState()
        }
    })
}
