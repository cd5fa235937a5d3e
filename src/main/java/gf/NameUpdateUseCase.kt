/*
 * Sends the OTP token and code with the phone to the name update endpoint and turns the answer
 * into a NameUpdateResult. execute only delegates to invoke.
 */
package gf

import com.elnetia.android.data.BaseResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST

/** Updates the signed-in account's name to its verified identity, once the code texted to its phone is given. */
class NameUpdateUseCase(private val api: Api) {

    /**
     * The name fields as the back end returns them; either may be null.
     */
    data class Name(val firstName: String?, val lastName: String?)

    interface Api {
        @POST("patron/account/name/update")
        suspend fun update(@Body body: JsonObject): BaseResponse<Name>
    }

    suspend operator fun invoke(otpToken: String, otpCode: String, phoneCountryCode: String, phone: String): NameUpdateResult {
        val body = JsonObject().apply {
            addProperty("otpToken", otpToken)
            addProperty("otpCode", otpCode)
            addProperty("phoneCountryCode", phoneCountryCode)
            addProperty("phone", phone)
        }
        // A thrown error, from the network or parsing, becomes a Failure with no code and the
        // exception's message, and returns straight out of invoke.
        val answer = runCatching { api.update(body) }.getOrElse { return NameUpdateResult.Failure(null, it.message) }
        val name = answer.data
        // Success needs both the success flag and data. A successful answer without data falls to
        // Failure with that answer's bizCode and message.
        return if (answer.isSuccessful && name != null) NameUpdateResult.Success(name.firstName, name.lastName)
        else NameUpdateResult.Failure(answer.bizCode, answer.message)
    }

    suspend fun execute(otpToken: String, otpCode: String, phoneCountryCode: String, phone: String): NameUpdateResult =
        invoke(otpToken, otpCode, phoneCountryCode, phone)
}
