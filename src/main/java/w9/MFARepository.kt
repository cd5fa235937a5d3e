/*
 * Sends the signed-in account's two-factor requests and hands their answers to callbacks.
 * Call-based requests go through enqueue, which records each call in a shared list until done
 * removes it. cancelAll cancels those calls and the coroutines of the IO scope that the
 * captcha-gated code send runs in. Each request reads the access token when it is built.
 */
package w9

import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import da.CaptchaUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import v7.Resource
import y9.CaptchaRequest
import y9.CaptchaType

/** The signed-in account's two-factor calls: its e-mail check, its 2FA setting, and the code sent to a mobile. */
class MFARepository(private val api: MFAApi) {

    /** The account's 2FA setting. */
    data class TwoFaInfo(@SerializedName("enable") val enable: Boolean = false)

    /** How many more codes may be sent to the mobile. */
    data class SendCodeResult(@SerializedName("remainSendTimes") val remainSendTimes: Int = 0)

    interface MFAApi {
        @GET("patron/account/email/verified")
        fun emailVerified(@Header("accessToken") token: String?): Call<BaseResponse<Boolean>>

        @GET("patron/account/2fa/info")
        fun twoFaInfo(@Header("accessToken") token: String?): Call<BaseResponse<TwoFaInfo>>

        @POST("patron/account/2fa/code/send")
        suspend fun sendCode(
            @Header("accessToken") token: String?,
            @Header("captchaUuid") captchaUuid: String?,
            @Body body: JsonObject,
        ): BaseResponse<SendCodeResult>

        @POST("patron/account/2fa/code/verify")
        fun verifyCode(@Header("accessToken") token: String?, @Body body: JsonObject): Call<BaseResponse<Any?>>
    }

    /**
     * Calls in flight, read and changed only inside synchronized(calls), since enqueue, done and
     * cancelAll may run on different threads.
     */
    private val calls = mutableListOf<Call<*>>()
    /**
     * SupervisorJob keeps one failed send from cancelling the scope; cancelAll cancels only its
     * children, so later sends can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun token(): String? = AccountHelper.getInstance().accessToken

    /** Sends the call; the callback gets its answer, or null when it could not be had. */
    private fun <T> enqueue(call: Call<T>, callback: (T?) -> Unit) {
        // The call is added before it is enqueued, so a cancelAll made while it runs still finds
        // and cancels it.
        synchronized(calls) { calls.add(call) }
        call.enqueue(object : Callback<T> {
            // A response that is not a success has a null body, so the callback gets null there
            // just as on failure.
            override fun onResponse(call: Call<T>, response: Response<T>) = done(call) { callback(response.body()) }

            override fun onFailure(call: Call<T>, t: Throwable) = done(call) { callback(null) }
        })
    }

    private fun done(call: Call<*>, then: () -> Unit) {
        synchronized(calls) { calls.remove(call) }
        // A cancelled call still ends in onFailure; this check keeps its callback from firing
        // after cancelAll.
        if (!call.isCanceled) then()
    }

    fun cancelAll() {
        synchronized(calls) {
            calls.forEach { it.cancel() }
            calls.clear()
        }
        scope.coroutineContext.cancelChildren()
    }

    fun checkEmail(callback: (BaseResponse<Boolean>?) -> Unit) = enqueue(api.emailVerified(token()), callback)

    fun getTwoFaInfo(callback: (BaseResponse<TwoFaInfo>?) -> Unit) = enqueue(api.twoFaInfo(token()), callback)

    /** Sends a code to the mobile, behind the captcha of the 2FA code. */
    fun send2FACode(useCase: CaptchaUseCase, mobile: String, callback: (Resource<BaseResponse<SendCodeResult>>) -> Unit) {
        scope.launch {
            runCatching {
                var answer: BaseResponse<SendCodeResult>? = null
                // The send is built from the captcha header that execute passes in, and the last
                // answer the flow emits is kept.
                useCase.execute(CaptchaType.TWO_FA_CODE, CaptchaRequest.Phone(mobile), scope) { header ->
                    flow { emit(api.sendCode(token(), header.uuid, JsonObject().apply { addProperty("mobile", mobile) })) }
                }.collect { answer = it }
                // If the flow emits nothing, this throws and the callback gets Resource.Error; a
                // CancellationException from cancelAll is not reported.
                answer!!
            }.onSuccess { callback(Resource.Success(it)) }
                .onFailure { if (it !is kotlinx.coroutines.CancellationException) callback(Resource.Error(it)) }
        }
    }

    fun verify2FACode(mobile: String, code: String, callback: (BaseResponse<Any?>?) -> Unit) = enqueue(
        api.verifyCode(token(), JsonObject().apply {
            addProperty("mobile", mobile)
            addProperty("code", code)
        }),
        callback,
    )
}
