package ie

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.http.GET
import retrofit2.http.Query
import v7.Resource2

/** The user's lucky-wheel tickets of a type, and whether a wheel is running to spend them on. */
data class TicketInfo(val ticketNum: Int, val hasAvailableActivity: Boolean)

interface LuckyWheelApi {
    @GET("luckywheel/v1/tickets")
    suspend fun getTicketInfo(@Query("type") type: Int): BaseResponse<TicketInfo>
}

/** The lucky wheel's calls on the back end. */
class LuckyWheelUseCase(private val api: LuckyWheelApi = ApiProvider.create(LuckyWheelApi::class.java)) {

    fun ticketInfoFlow(ticketType: Int): Flow<Resource2<TicketInfo>> = flow {
        emit(Resource2.Loading)
        val response = api.getTicketInfo(ticketType)
        val data = response.data
        emit(
            if (response.isSuccessful && data != null) Resource2.Success(data)
            else Resource2.Error(IllegalStateException(response.message))
        )
    }.catch { emit(Resource2.Error(it)) }
}
