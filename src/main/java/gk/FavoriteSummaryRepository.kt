/*
 * Loads the user's favourites summary into a LiveData owned by the caller. Before posting, it
 * hands the summary's league ids to FavoriteSortHelper. initialize only marks the result as
 * loading; loadSummary fetches, cancelling any earlier call, but does not set loading itself;
 * reloadSummary does both steps in order.
 */
package gk

import android.app.Application
import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.FavoriteSummary
import hk.FavoriteSortHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.GET
import ub.ErrorState
import ub.FavoriteResult
import ub.LoadingState2
import ub.ResultSuccess

/** Loads the user's favourites summary into [result]: its data, or an error. */
class FavoriteSummaryRepository(
    application: Application,
    private val result: MutableLiveData<FavoriteResult>,
) {
    interface Service {
        @GET("patron/favorite/summary")
        fun getSummary(): Call<BaseResponse<FavoriteSummary>>
    }

    private val api by lazy { ApiProvider.create(Service::class.java) }
    private var call: Call<BaseResponse<FavoriteSummary>>? = null

    /** Shows the summary as loading until its first answer. */
    fun initialize() {
        // No request is sent here; the caller still has to call loadSummary.
        result.value = LoadingState2()
    }

    fun loadSummary() {
        // Only the newest call may write the result.
        call?.cancel()
        call = api.getSummary().also {
            it.enqueue(object : Callback<BaseResponse<FavoriteSummary>> {
                override fun onResponse(call: Call<BaseResponse<FavoriteSummary>>, response: Response<BaseResponse<FavoriteSummary>>) {
                    val body = response.body()
                    // League ids are recorded whenever data is present, even if the answer's
                    // success flag is false.
                    body?.data?.let { FavoriteSortHelper.setLeagues(it.tournamentRefMapping.keys.toList()) }
                    // postValue may be called from any thread. The value reaches observers later
                    // on the main thread, and several posts before then collapse into the last
                    // one.
                    result.postValue(if (body?.isSuccessful == true && body.data != null) ResultSuccess(body.data) else ErrorState())
                }

                override fun onFailure(call: Call<BaseResponse<FavoriteSummary>>, t: Throwable) {
                    // A cancelled call writes nothing, so the replacing load decides the result.
                    if (!call.isCanceled) result.postValue(ErrorState())
                }
            })
        }
    }

    /** Loads the summary again (after an edit was saved), showing it as loading meanwhile. */
    fun reloadSummary() {
        // Uses setValue, so this must be called on the main thread. Loading is visible before the
        // request starts.
        result.value = LoadingState2()
        loadSummary()
    }
}
