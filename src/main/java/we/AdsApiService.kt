package we

import com.elnetia.android.data.AdsData
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.TransferStatus
import com.google.gson.JsonObject
import retrofit2.Call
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

    /** The older OTP steps that go through this service: a phone's session, a sent token, a code checked. */
    @GET("patron/otp/transfer")
    fun getTransferStatus(@Query("key") key: String): Call<BaseResponse<TransferStatus>>

    @POST("patron/otp/verify")
    fun verifyCode(@Body body: String): Call<BaseResponse<JsonObject>>

    @POST("patron/otp/token")
    fun sendToken(@Query("token") token: String): Call<BaseResponse<JsonObject>>

    @POST("patron/otp/request")
    fun requestSession(@Query("phone") number: String): Call<BaseResponse<JsonObject>>
}
