package usecase

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import personalcode.PersonalCode
import retrofit2.http.GET
import retrofit2.http.Query
import v7.ApiResponse

/** A booking code's selections, for its code-detail page. */
class PersonalCodeDetailLoadCodeUseCase(
    private val api: Service = ApiProvider.create(Service::class.java),
) {
    interface Service {
        @GET("patron/personal/code/detail")
        suspend fun getCode(@Query("country") country: String, @Query("code") code: String): BaseResponse<List<PersonalCode>>
    }

    /** The selections, or the back end's message (a code it does not know). */
    suspend operator fun invoke(country: String, personalCode: String): ApiResponse<List<PersonalCode>> =
        try {
            val response = api.getCode(country, personalCode)
            if (response.isSuccessful) ApiResponse.DataResultSuccess(response.data.orEmpty())
            else ApiResponse.DataResultError(response.message.orEmpty())
        } catch (e: Exception) {
            ApiResponse.DataResultError(e.message.orEmpty(), e)
        }
}
