package we

import com.elnetia.android.data.BaseResponse
import com.google.gson.JsonObject
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

/** The signed-in account's calls of the back end (sent through api.ApiProvider, which adds the token). */
interface PatronApiService {
    /** Sets the account's withdrawal PIN, behind its captcha (the captcha's uuid and token). */
    @FormUrlEncoded
    @POST("patron/account/pin/reset")
    fun resetPin(
        @Field("pin") pin: String,
        @Header("captchaUuid") uuid: String?,
        @Header("captchaToken") token: String?,
    ): Single<BaseResponse<JsonObject>>

    /** A withdrawal to a bank account ([type]: the withdrawal's kind), behind its captcha. */
    @FormUrlEncoded
    @POST("patron/account/withdraw/bank")
    fun withdraw(
        @Field("bankCode") bankCode: String?,
        @Field("type") type: String,
        @Field("accountNumber") accountNumber: String?,
        @Header("captchaUuid") uuid: String?,
        @Header("captchaToken") token: String?,
    ): Single<BaseResponse<JsonObject>>

    /** Checks the withdrawal PIN ([paymentPwd]) of a transfer session, behind its captcha. */
    @FormUrlEncoded
    @POST("patron/account/pin/verify")
    fun verifyPin(
        @Field("sessionId") sessionId: String?,
        @Field("type") type: String,
        @Field("paymentPwd") paymentPwd: String?,
        @Header("captchaUuid") uuid: String?,
        @Header("captchaToken") token: String?,
    ): Single<BaseResponse<JsonObject>>
}
