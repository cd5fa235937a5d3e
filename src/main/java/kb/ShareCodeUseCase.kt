package kb

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import mb.ShareBookingInfo
import retrofit2.http.GET
import retrofit2.http.Path
import v7.ApiResponse
import v7.Resource
import v7.ServiceException
import wa.Event
import wa.Event2
import v7.Outcome
import com.elnetia.android.App
import di.PrefScope
import di.PreferenceHelper

interface ShareCodeApi {
    /** The booking code of one of the player's bets. */
    @GET("orders/cashout/v1/bets/{betId}/shareCode")
    suspend fun getShareCode(@Path("betId") betId: String): BaseResponse<String>
}

/** A bet's booking code: whether it can be shared, and the code to share. */
class ShareCodeUseCase(private val api: ShareCodeApi = ApiProvider.create(ShareCodeApi::class.java)) {
    private val availabilityMutable = MutableLiveData<Event2<Resource<Boolean>>>()

    fun availability(): LiveData<Event2<Resource<Boolean>>> = availabilityMutable

    /** Asks whether the bet's booking code can be shared; the answer comes on [availability]. */
    suspend fun loadBookCode(orderId: String) {
        availabilityMutable.value = Event2(Resource.Loading)
        availabilityMutable.value = Event2(
            when (val result = shareCode(orderId)) {
                is ApiResponse.DataResultSuccess -> Resource.Success(true)
                is ApiResponse.DataResultError -> Resource.Error(result.throwable, result.message)
            }
        )
    }

    /** Whether the page takes cash-outs through the phase-3 api (the player's setting). */
    fun getPhase3Enabled(): LiveData<Event<Outcome<Boolean>>> = MutableLiveData(
        Event(Outcome.Success(PreferenceHelper.getBoolean(App.getInstance(), PrefScope.DEFAULT, "cashout_phase3_api_v2_enabled", false)))
    )

    suspend fun callShareCode(context: Context, shareBookingInfo: ShareBookingInfo) = shareBet(context, shareBookingInfo)

    suspend fun shareBet(context: Context, shareBookingInfo: ShareBookingInfo): ApiResponse<String> =
        shareCode(shareBookingInfo.betId)

    private suspend fun shareCode(betId: String): ApiResponse<String> {
        val response = runCatching { api.getShareCode(betId) }
            .getOrElse { return ApiResponse.DataResultError(it.message.orEmpty(), it) }
        return if (response.isSuccessful && response.data != null) ApiResponse.DataResultSuccess(response.data)
        else ApiResponse.DataResultError(response.message.orEmpty(), ServiceException(response.bizCode, response.message))
    }
}
