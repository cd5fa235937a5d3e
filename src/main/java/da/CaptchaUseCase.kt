package da

import com.elnetia.android.account.otp.error.captcha.CaptchaError
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.data.CaptchaHeader
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import q9.INTAccountApi
import y9.CaptchaRequest
import y9.CaptchaType

/**
 * Runs a request behind its captcha: the back end's captcha setting for the type decides; when it
 * asks for no captcha the request goes out with the setting's captcha id, and when it asks for one
 * that has not been passed the request fails with a CaptchaError.
 */
class CaptchaUseCase(private val api: INTAccountApi) {

    private fun header(type: CaptchaType): Flow<CaptchaHeader> = flow {
        val config = api.captchaConfig(type.value)
        if (!config.isSuccessful || config.data == null || config.data.enable) throw CaptchaError()
        emit(CaptchaHeader(config.data.captchaUuid, null))
    }

    @OptIn(kotlinx.coroutines.FlowPreview::class)
    fun <T> requestWithCaptcha(
        type: CaptchaType,
        request: CaptchaRequest,
        scope: CoroutineScope,
        block: (CaptchaHeader) -> Flow<BaseResponse<T>>,
    ): Flow<BaseResponse<T>> = header(type).flatMapConcat(block)

    fun <T> execute(
        type: CaptchaType,
        captchaRequest: CaptchaRequest,
        coroutineScope: CoroutineScope,
        block: (CaptchaHeader) -> Flow<BaseResponse<T>>,
    ): Flow<BaseResponse<T>> = requestWithCaptcha(type, captchaRequest, coroutineScope, block)

    /** The Rx form: the request goes out once the captcha lets it (on the subscribing thread). */
    fun <T : Any> withCaptcha(
        type: CaptchaType,
        request: CaptchaRequest?,
        block: (CaptchaHeader) -> Single<BaseResponse<T>>,
    ): Single<BaseResponse<T>> = Single.fromCallable { runBlocking { header(type).single() } }.flatMap(block)

    fun <T : Any> executeWithCaptcha(
        captchaType: CaptchaType,
        request: CaptchaRequest,
        coroutineScope: CoroutineScope,
        block: (CaptchaHeader) -> Flow<BaseResponse<T>>,
    ): Single<BaseResponse<T>> = Single.create { emitter ->
        coroutineScope.launch {
            runCatching { requestWithCaptcha(captchaType, request, coroutineScope, block).single() }
                .onSuccess { emitter.onSuccess(it) }
                .onFailure { emitter.tryOnError(it) }
        }
    }

    /** The Rx form under the names the message calls use. */
    fun <T : Any> requestWithCaptcha(
        type: CaptchaType,
        request: CaptchaRequest?,
        block: (CaptchaHeader) -> Single<BaseResponse<T>>,
    ): Single<BaseResponse<T>> = withCaptcha(type, request, block)

    fun <T : Any> execute(
        type: CaptchaType,
        request: CaptchaRequest?,
        block: (CaptchaHeader) -> Single<BaseResponse<T>>,
    ): Single<BaseResponse<T>> = withCaptcha(type, request, block)

    fun <T : Any> captchaFlow(
        type: CaptchaType,
        request: CaptchaRequest?,
        block: (CaptchaHeader) -> Single<BaseResponse<T>>,
    ): Single<BaseResponse<T>> = withCaptcha(type, request, block)
}
