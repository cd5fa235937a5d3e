/*
 * Retrofit builds this call; it suspends until the answer arrives, wrapped in BaseResponse.
 */
package lorvemex

import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.DalraRixConfig
import retrofit2.http.GET

/** The flexi bet's settings service. */
interface LorveMexApi {
    @GET("orders/flexibet/config")
    suspend fun getDalraRixConfig(): BaseResponse<DalraRixConfig>
}
