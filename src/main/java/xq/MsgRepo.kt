package xq

import com.elnetia.android.data.BaseResponse
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import we.MsgApiService

/** The message service's captcha: an image for a site key, and the check of its answer (a token once passed). */
class MsgRepo(private val api: MsgApiService) {

    fun fetchImage(siteKey: String): Flow<BaseResponse<MsgApiService.CaptchaImage>> = flow {
        emit(api.captchaImage(siteKey))
    }

    fun verify(key: String, input: String): Flow<BaseResponse<MsgApiService.CaptchaToken>> = flow {
        emit(api.verifyCaptcha(JsonObject().apply {
            addProperty("key", key)
            addProperty("input", input)
        }))
    }
}
