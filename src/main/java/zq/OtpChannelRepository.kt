package zq

import api.ApiProvider
import bf.OtpChannel
import com.elnetia.android.data.BaseResponse
import resource.PaybillStepResource
import resource.PlainTextStepResource
import retrofit2.http.GET

/**
 * A repository's answer as the channel selector reads it: the data, or the text of what failed. (Not v7.ApiResponse,
 * the payments' form with DataResultSuccess/DataResultError: these two cases cannot join that sealed class without
 * leaving every `when` over it incomplete.)
 */
sealed class ApiResponse<out T> {
    data class Success<out T>(val data: T?) : ApiResponse<T>()

    data class Failed(val error: PaybillStepResource?) : ApiResponse<Nothing>()
}

/** The channels the back end can send a code through. */
class OtpChannelRepository(private val api: Api = ApiProvider.create(Api::class.java)) {

    interface Api {
        @GET("msg/otp/channels")
        suspend fun channels(): BaseResponse<List<OtpChannel>>
    }

    suspend operator fun invoke(): ApiResponse<List<OtpChannel>> {
        val answer = runCatching { api.channels() }
            .getOrElse { return ApiResponse.Failed(PlainTextStepResource(it.message.orEmpty())) }
        return if (answer.isSuccessful && answer.data != null) ApiResponse.Success(answer.data)
        else ApiResponse.Failed(PlainTextStepResource(answer.message.orEmpty()))
    }
}
