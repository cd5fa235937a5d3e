package we

import com.elnetia.android.data.AdsData
import com.elnetia.android.data.BaseResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The back end's ads: the ad spots that the trace id names. */
interface AdsApiService {

    @GET("ads/v1/spots")
    fun getAllAds(@Query("traceId") traceId: String): Single<BaseResponse<AdsData>>

    /** The ads of the spots that [body] (an AdsData's JSON) names. */
    @POST("ads/v1/spots")
    suspend fun getAds(@Body body: String): BaseResponse<AdsData>
}
