/*
 * Turns each INTAccountApi call into a cold Flow that emits the one BaseResponse it gets back.
 * Bodies are built from plain strings by the json helper. Nothing is sent until the flow is
 * collected, and each new collection sends the request again. A network exception is not caught
 * here and reaches the collector.
 */
package q9

import com.elnetia.android.account.international.data.model.INTRegisterResendResponse
import com.elnetia.android.account.international.data.model.INTRegisterResponse
import com.elnetia.android.account.international.data.model.INTRegisterVerifyResponse
import com.elnetia.android.account.international.data.model.INTResetPwdCheckResponse
import com.elnetia.android.account.international.data.model.INTResetPwdCompleteResponse
import com.elnetia.android.account.international.data.model.LoginResponse
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.CaptchaHeader
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The international account calls as flows of one answer each. */
class INTAccountRepository(private val api: INTAccountApi) {

    /**
     * Email and phone logins post to the same endpoint and differ only in the keys of the body.
     */
    fun loginWithEmail(email: String, pwd: String): Flow<BaseResponse<LoginResponse>> = flow {
        emit(api.login(json("email" to email, "password" to pwd)))
    }

    fun loginWithPhone(phone: String, prefix: String, pwd: String): Flow<BaseResponse<LoginResponse>> = flow {
        emit(api.login(json("phone" to phone, "phoneCountryCode" to prefix, "password" to pwd)))
    }

    /**
     * The registration body comes from the caller; only the captcha header is split into its two
     * HTTP headers here.
     */
    fun register(body: JsonObject, header: CaptchaHeader): Flow<BaseResponse<INTRegisterResponse>> = flow {
        emit(api.register(body, header.uuid, header.token))
    }

    fun registerResend(email: String, header: CaptchaHeader): Flow<BaseResponse<INTRegisterResendResponse>> = flow {
        emit(api.registerResend(json("email" to email), header.uuid, header.token))
    }

    fun registerVerify(token: String, code: String): Flow<BaseResponse<INTRegisterVerifyResponse>> = flow {
        emit(api.registerVerify(json("token" to token, "code" to code)))
    }

    fun resetPwdCheck(email: String, header: CaptchaHeader): Flow<BaseResponse<INTResetPwdCheckResponse>> = flow {
        emit(api.resetPwdCheck(json("email" to email), header.uuid, header.token))
    }

    /**
     * Confirming a reset sends the same check request again, with the new captcha header.
     */
    fun resetPwdConfirm(email: String, header: CaptchaHeader): Flow<BaseResponse<INTResetPwdCheckResponse>> =
        resetPwdCheck(email, header)

    fun resetPwdVerify(token: String, code: String): Flow<BaseResponse<INTResetPwdCheckResponse>> = flow {
        emit(api.resetPwdVerify(json("token" to token, "code" to code)))
    }

    fun resetPassword(token: String, pwd: String): Flow<BaseResponse<INTResetPwdCompleteResponse>> = flow {
        emit(api.resetPwdComplete(json("token" to token, "password" to pwd)))
    }

    /**
     * Unlike the rest, this suspends and returns the response directly, so a thrown exception
     * reaches the caller.
     */
    suspend fun checkKycField(requirementId: String, value: String): BaseResponse<Any?> =
        api.checkKyc(json("requirementId" to requirementId, "value" to value))

    /**
     * Each pair becomes a string property; for a repeated key the later pair wins, because
     * addProperty replaces an existing member.
     */
    private fun json(vararg pairs: Pair<String, String>) = JsonObject().apply {
        pairs.forEach { (k, v) -> addProperty(k, v) }
    }
}
