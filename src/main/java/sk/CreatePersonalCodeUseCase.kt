package sk

import api.ApiProvider
import com.elnetia.android.data.BaseResponse
import java.math.BigDecimal
import retrofit2.http.Body
import retrofit2.http.POST

/** Puts a booking code on the signed-in user's personal page; answers the page's link to it. */
class CreatePersonalCodeUseCase(
    private val api: Service = ApiProvider.create(Service::class.java),
) {
    interface Service {
        @POST("patron/personal/code")
        suspend fun createPersonalCode(@Body body: Map<String, @JvmSuppressWildcards Any?>): BaseResponse<Map<String, String>>
    }

    /** The link, or null when the back end refused or did not answer. */
    suspend fun createPersonalCode(shareCode: String, maxTotalOdds: BigDecimal, remark: String?): String? =
        runCatching { api.createPersonalCode(mapOf("shareCode" to shareCode, "maxTotalOdds" to maxTotalOdds, "remark" to remark)) }
            .getOrNull()?.takeIf { it.isSuccessful }?.data?.get("link")
}
