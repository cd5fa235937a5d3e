package otp

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.OTPCompleteResult
import com.elnetia.android.data.OTPSessionResult
import com.elnetia.android.data.PhoneOTPSessionData
import com.elnetia.android.data.PreRegisterResponse
import com.elnetia.android.data.ReactivateAccountResult
import com.elnetia.android.data.ResetSportyPINResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The back end's older OTP calls: code sessions texted to a phone, and the steps a checked code completes. */
interface OtpService {

    /** Whether the phone (its MD5) has an account in the region. */
    @GET("patron/otp/preRegister")
    fun preRegister(
        @Query("region") region: String,
        @Query("code") code: String,
        @Query("mobile") mobileMd5: String,
    ): Call<BaseResponse<PreRegisterResponse>>

    /** A sign-up's code session for a phone of no account. */
    @POST("patron/otp/session/register")
    fun createPhoneOtpSession(@Body body: PhoneOTPSessionData): Call<BaseResponse<OTPSessionResult>>

    /** A code session for the account of a phone: [type] 20 reactivation, 30 deactivation. */
    @POST("patron/otp/session/account")
    fun createAccountOtpSession(
        @Query("type") type: Int,
        @Query("phoneCountryCode") phoneCountryCode: String?,
        @Query("phone") phone: String?,
    ): Call<BaseResponse<OTPSessionResult>>

    /** A code session for the account of a phone ({phone, phoneCountryCode}). */
    @POST("patron/otp/session")
    fun createOtpSession(@Body body: String): Call<BaseResponse<OTPSessionResult>>

    /** Completes a sign-up's session with its code ({otpToken, otpCode, phoneCountryCode, phone}). */
    @POST("patron/otp/complete")
    fun completeOtp(@Body body: String): Call<BaseResponse<OTPCompleteResult>>

    /** Lets the withdrawal PIN be set again, with the session's code ({token, otpCode}). */
    @POST("patron/otp/pin/reset")
    fun resetSportyPin(@Body body: String): Call<BaseResponse<ResetSportyPINResult>>

    /** Deactivates the account with the session's code and the reason. */
    @POST("patron/otp/account/deactivate")
    fun activateAccount(@Body body: String): Call<BaseResponse<Void>>

    /** Reactivates a deactivated account with the session's code; the account's new session. */
    @POST("patron/otp/account/reactivate")
    fun reactivateAccount(@Body body: String): Call<BaseResponse<ReactivateAccountResult>>

    /** Confirms a code of another flow under its token. */
    @POST("patron/otp/unify")
    fun unify(
        @Query("token") token: String?,
        @Query("otpCode") otpCode: String?,
        @Query("source") source: String?,
    ): Call<BaseResponse<Void>>
}
