package ie

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.luckywheel.LuckyWheelData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import v7.Resource
import v7.Resource2
import v7.ServiceException

/** The user's lucky-wheel tickets of a type, and whether a wheel is running to spend them on. */
data class TicketInfo(val type: Int, val ticketNum: Int, val hasAvailableActivity: Boolean)

/** One lucky-wheel ticket and its status (see LuckyWheelTicketStatus). */
data class LuckyWheelTicket(val ticketId: String, val status: Int)

/** A spin's prize: the colour the wheel stopped on and the amount won (minor units). */
data class SpinResult(val colorName: String, val prizeAmount: Long)

interface LuckyWheelApi {
    @GET("luckywheel/v1/tickets")
    suspend fun getTicketInfo(@Query("type") type: Int): BaseResponse<TicketInfo>

    @GET("luckywheel/v1/info")
    suspend fun getLuckyWheelInfo(@Query("id") id: Int): BaseResponse<LuckyWheelData>

    @GET("luckywheel/v1/tickets/list")
    suspend fun getTicketList(@Query("status") status: Int): BaseResponse<List<LuckyWheelTicket>>

    @POST("luckywheel/v1/spin")
    suspend fun spin(@Body request: Map<String, String>): BaseResponse<SpinResult>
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

    /** The user's tickets of a status; a refusal of the back end ends the flow with a [ServiceException]. */
    fun getTickets(status: Int): Flow<List<LuckyWheelTicket>> = flow {
        val response = api.getTicketList(status)
        emit(response.data ?: throw ServiceException(response.bizCode, response.message))
    }

    fun getLuckyWheelInfo(infoId: Int): Flow<Resource<LuckyWheelData>> = load { api.getLuckyWheelInfo(infoId) }

    fun getTicketInfo(ticketType: Int): Flow<Resource<TicketInfo>> = load { api.getTicketInfo(ticketType) }

    fun getSpinResult(activityId: String): Flow<Resource<SpinResult>> = load { api.spin(mapOf("activityId" to activityId)) }

    /** Loading, then the data; a refusal of the back end is a [ServiceException] with its code. */
    private fun <T> load(call: suspend () -> BaseResponse<T>): Flow<Resource<T>> = flow {
        emit(Resource.Loading)
        val response = call()
        val data = response.data
        emit(
            if (response.isSuccessful && data != null) Resource.Success(data)
            else Resource.Error(ServiceException(response.bizCode, response.message))
        )
    }.catch { emit(Resource.Error(it)) }
}
