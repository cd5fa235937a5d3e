package we

import aa.SendOtpRequest
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.GenerateOtpCodeResultV2
import com.google.gson.JsonObject
import retrofit2.http.Body
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The back end's message service (codes and captchas). */
interface MsgApiService {
    /** A captcha image as a data URI, and the key its answer is checked under. */
    data class CaptchaImage(val image: String, val key: String)

    data class CaptchaToken(val token: String)

    @GET("msg/captcha/image")
    suspend fun captchaImage(@Query("siteKey") siteKey: String): BaseResponse<CaptchaImage>

    @POST("msg/captcha/verify")
    suspend fun verifyCaptcha(@Body body: JsonObject): BaseResponse<CaptchaToken>

    /** Texts a code to the request's phone, behind its captcha; the code is checked under the answer's token. */
    @POST("msg/otp/send")
    fun sendOtp(
        @Body request: SendOtpRequest,
        @Header("captcha-uuid") uuid: String?,
        @Header("captcha-token") captchaToken: String?,
    ): Single<BaseResponse<GenerateOtpCodeResultV2>>

    @POST("msg/otp/generate")
    fun generateOtpCode(
        @Body request: SendOtpRequest,
        @Header("captcha-uuid") uuid: String?,
        @Header("captcha-token") captchaToken: String?,
    ): Single<BaseResponse<GenerateOtpCodeResultV2>>
}
