package com.velravio.commons.remote.token

import com.velravio.commons.VelraVioManager
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Signs each games request with the user's token and the app's headers; when the back end answers
 * 401 (token expired) it has the host renew the token through TokenRefreshUtil and sends the
 * request once more with the new one.
 */
class TokenRefreshInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = VelraVioManager.getInstance().user?.accessToken
        val response = chain.proceed(signed(chain.request(), token))
        if (response.code != 401 || token.isNullOrEmpty()) return response
        TokenRefreshStatus.isFromRefreshToken = true
        TokenRefreshUtil.refreshUserToken(token, REFRESH_TIMEOUT_MS)
        val renewed = VelraVioManager.getInstance().user?.accessToken
        if (renewed.isNullOrEmpty() || renewed == token) return response
        response.close()
        return chain.proceed(signed(chain.request(), renewed))
    }

    private fun signed(request: Request, token: String?): Request {
        val manager = VelraVioManager.getInstance()
        return request.newBuilder()
            .header("sf-access-token", token.orEmpty())
            .header("accessToken", token.orEmpty())
            .header("cookie", "accessToken=${token.orEmpty()}")
            .header("x-platform", "ANDROID")
            .header("OperId", manager.operId.orEmpty())
            .header("countrycode", manager.country.orEmpty().uppercase(Locale.ROOT))
            .header("Referer", manager.screenName.orEmpty())
            .header("userId", manager.userId.orEmpty())
            .build()
    }

    companion object {
        private const val REFRESH_TIMEOUT_MS = 10_000L
    }
}
