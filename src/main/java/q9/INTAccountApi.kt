/*
 * Declares the Retrofit calls behind international sign-in, registration, password reset, KYC
 * field checks and the country and phone-prefix lists. Every method suspends and returns the back
 * end's BaseResponse envelope. INTAccountRepository in this package builds the JSON bodies and
 * splits the captcha header into uuid and token.
 */
package q9

import com.elnetia.android.account.international.data.model.Country
import com.elnetia.android.account.international.data.model.INTRegisterResendResponse
import com.elnetia.android.account.international.data.model.INTRegisterResponse
import com.elnetia.android.account.international.data.model.INTRegisterVerifyResponse
import com.elnetia.android.account.international.data.model.INTResetPwdCheckResponse
import com.elnetia.android.account.international.data.model.INTResetPwdCompleteResponse
import com.elnetia.android.account.international.data.model.LoginResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.CaptchaConfigInfo
import com.google.gson.JsonObject
import model.MobilePrefix
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The international account calls of the back end. */
interface INTAccountApi {

    @POST("patron/account/int/login")
    suspend fun login(@Body body: JsonObject): BaseResponse<LoginResponse>

    /**
     * The captcha uuid and token travel as request headers, not in the body. Retrofit leaves out a
     * header whose value is null, so the request is still sent without them.
     */
    @POST("patron/account/int/register")
    suspend fun register(
        @Body body: JsonObject,
        @Header("captcha-uuid") uuid: String?,
        @Header("captcha-token") token: String?,
    ): BaseResponse<INTRegisterResponse>

    @POST("patron/account/int/register/resend")
    suspend fun registerResend(
        @Body body: JsonObject,
        @Header("captcha-uuid") uuid: String?,
        @Header("captcha-token") token: String?,
    ): BaseResponse<INTRegisterResendResponse>

    @POST("patron/account/int/register/verify")
    suspend fun registerVerify(@Body body: JsonObject): BaseResponse<INTRegisterVerifyResponse>

    @POST("patron/account/int/resetPwd/check")
    suspend fun resetPwdCheck(
        @Body body: JsonObject,
        @Header("captcha-uuid") uuid: String?,
        @Header("captcha-token") token: String?,
    ): BaseResponse<INTResetPwdCheckResponse>

    /**
     * Verify answers with the same response type as the check step, so both reset steps are read
     * the same way.
     */
    @POST("patron/account/int/resetPwd/verify")
    suspend fun resetPwdVerify(@Body body: JsonObject): BaseResponse<INTResetPwdCheckResponse>

    @POST("patron/account/int/resetPwd/complete")
    suspend fun resetPwdComplete(@Body body: JsonObject): BaseResponse<INTResetPwdCompleteResponse>

    /**
     * The data is typed Any?, so only the envelope's status and message can be used without a
     * cast.
     */
    @POST("patron/account/int/kyc/check")
    suspend fun checkKyc(@Body body: JsonObject): BaseResponse<Any?>

    @GET("patron/account/int/countries")
    suspend fun countries(): BaseResponse<List<Country>>

    @GET("patron/account/int/mobilePrefixes")
    suspend fun mobilePrefixes(): BaseResponse<List<MobilePrefix>>

    /**
     * The captcha settings are asked for per type, which is passed as a query parameter.
     */
    @GET("patron/captcha/config")
    suspend fun captchaConfig(@Query("type") type: String): BaseResponse<CaptchaConfigInfo>
}
