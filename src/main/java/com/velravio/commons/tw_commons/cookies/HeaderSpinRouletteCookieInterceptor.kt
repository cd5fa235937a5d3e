package com.velravio.commons.tw_commons.cookies

import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import okhttp3.Interceptor
import okhttp3.Response

class HeaderSpinRouletteCookieInterceptor: Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {

        // Each request gets the same token in two headers and in a cookie, plus platform, OperId
        // and a deviceId cookie. A missing token becomes an empty header, but the cookie text
        // reads "accessToken=null".
        val request = chain.request()
            .newBuilder()
            .addHeader("sf-access-token",VelraVioManager.getInstance()?.getUser()?.accessToken ?: "")
            .addHeader("accessToken",VelraVioManager.getInstance()?.getUser()?.accessToken ?: "")
            .addHeader("cookie","accessToken=${VelraVioManager.getInstance()?.getUser()?.accessToken}")
            .addHeader("x-platform",ModuleConstants.Platform)
            .addHeader("OperId",  VelraVioManager.getInstance()?.getOperId() ?: "")
            .addHeader("cookie","deviceId=${VelraVioManager.getInstance()?.getDeviceId()}")
            .build()

        return chain.proceed(request)
    }

}
