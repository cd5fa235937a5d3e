/*
 * Posts the reset's token, the texted code and the phone number as one JSON body, then turns the
 * answer into a ResetPasswordResult; execute only forwards to verify.
 */
package resetpasswordverify

import com.elnetia.android.data.BaseResponse
import com.google.gson.JsonObject
import resetpassword.ResetPasswordResult
import retrofit2.http.Body
import retrofit2.http.POST

/** Checks the code texted for a phone account's password reset, under the reset's token. */
class ResetPasswordOtpVerifyUseCase(private val api: Api) {

    interface Api {
        @POST("patron/account/resetPwd/verify")
        suspend fun verify(@Body body: JsonObject): BaseResponse<Any?>
    }

    suspend fun verify(otpToken: String, otpCode: String, phoneCountryCode: String, phone: String): ResetPasswordResult {
        val body = JsonObject().apply {
            addProperty("otpToken", otpToken)
            addProperty("otpCode", otpCode)
            addProperty("phoneCountryCode", phoneCountryCode)
            addProperty("phone", phone)
        }
        // A call that throws becomes a Failure with no code and only the exception's message; this
        // return leaves verify from inside getOrElse.
        val answer = runCatching { api.verify(body) }.getOrElse { return ResetPasswordResult.Failure(null, it.message) }
        // On success, the token the caller passed in is handed back for the new-password step; a
        // refusal keeps the back end's bizCode and message.
        return if (answer.isSuccessful) ResetPasswordResult.Success(otpToken)
        else ResetPasswordResult.Failure(answer.bizCode, answer.message)
    }

    suspend fun execute(otpToken: String, otpCode: String, phoneCountryCode: String, phone: String): ResetPasswordResult =
        verify(otpToken, otpCode, phoneCountryCode, phone)
}
