package usecase

import api.ApiProvider
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import retrofit2.http.Body
import retrofit2.http.POST
import v7.ApiResponse

/** Sets the signed-in user's nickname and creates their personal page with it, in one call. */
class CreateNicknameAndPersonalProfileUseCase(
    private val api: Service = ApiProvider.create(Service::class.java),
) {
    interface Service {
        @POST("patron/personal/profile")
        suspend fun createNicknameAndPersonalProfile(@Body body: Map<String, String>): BaseResponse<Any>
    }

    /** Success, or the server's message (a nickname it refuses or one that is taken). */
    suspend operator fun invoke(nickname: String): ApiResponse<Unit> =
        try {
            val response = api.createNicknameAndPersonalProfile(mapOf("nickname" to nickname))
            if (response.isSuccessful) ApiResponse.DataResultSuccess(Unit)
                .also { AccountHelper.getInstance().setNickname(nickname) }
            else ApiResponse.DataResultError(response.message.orEmpty())
        } catch (e: Exception) {
            ApiResponse.DataResultError(e.message.orEmpty(), e)
        }
}
