/*
 * Wraps the two reset calls in cold flows, each emitting the back end's single answer when
 * collected. The session call comes first and the completion call second. Each collection sends
 * the request again, and a network exception passes on to the collector.
 */
package qq

import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.OTPCompleteResult
import com.elnetia.android.data.OTPSessionResult
import com.elnetia.android.data.PhoneOTPSessionData
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.http.Body
import retrofit2.http.POST

/** The password reset of a phone account: an OTP session texted to the phone, then the new password under its token. */
class ResetPasswordRepository(private val api: ResetPasswordApi) {

    interface ResetPasswordApi {
        @POST("patron/account/resetPwd/session")
        suspend fun createSession(@Body body: PhoneOTPSessionData): BaseResponse<OTPSessionResult>

        @POST("patron/account/resetPwd/complete")
        suspend fun resetPassword(@Body body: JsonObject): BaseResponse<OTPCompleteResult>
    }

    /**
     * The session data object is sent as the body exactly as given.
     */
    fun createSession(data: PhoneOTPSessionData): Flow<BaseResponse<OTPSessionResult>> = flow {
        emit(api.createSession(data))
    }

    fun resetPassword(token: String, password: String): Flow<BaseResponse<OTPCompleteResult>> = flow {
        // The completion body is built inline as a JSON object holding just the token and password
        // keys.
        emit(api.resetPassword(JsonObject().apply {
            addProperty("token", token)
            addProperty("password", password)
        }))
    }
}
