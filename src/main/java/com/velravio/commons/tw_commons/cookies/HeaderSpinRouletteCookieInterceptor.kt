package com.velravio.commons.tw_commons.cookies

import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import okhttp3.Interceptor
import okhttp3.Response

class HeaderSpinRouletteCookieInterceptor: Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {

        // Each request gets the same token in two headers and in a cookie, plus platform, OperId
        // and a deviceId cookie, sent together in one cookie header. A missing token becomes an
        // empty header and an empty cookie value.
        val request = chain.request()
            .newBuilder()
            .addHeader("sf-access-token",VelraVioManager.getInstance()?.getUser()?.accessToken ?: "")
            .addHeader("accessToken",VelraVioManager.getInstance()?.getUser()?.accessToken ?: "")
            .addHeader("cookie","accessToken=${VelraVioManager.getInstance()?.getUser()?.accessToken ?: ""}; deviceId=${VelraVioManager.getInstance()?.getDeviceId()}")
            .addHeader("x-platform",ModuleConstants.Platform)
            .addHeader("OperId",  VelraVioManager.getInstance()?.getOperId() ?: "")
            .build()

        return chain.proceed(request)
    }

}
