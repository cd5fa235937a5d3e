/*
 * Adds platform, user agent, device id and user id headers to every outgoing OkHttp request, then
 * passes it down the chain.
 */
package com.velravio.fenveVo.data.remote

import com.velravio.commons.VelraVioManager
import com.velravio.commons.constants.ModuleConstants
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class FenveVoHeaderCookieInterceptor: Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("x-platform", ModuleConstants.Platform)

        // If http.agent is set, the agent starts with it and a dash, then ends with the version
        // code, or "null" when no manager instance exists.
        var userAgent = ""
        if (System.getProperty("http.agent") != null) {
            userAgent = System.getProperty("http.agent") + "-"
        }
        userAgent += VelraVioManager.getInstance()?.versionCode.toString()

        // A missing id is sent as an empty value, and the user id goes out under both Userid and
        // userId.
        builder.addHeader("User-Agent", userAgent)
            .addHeader("DeviceId", VelraVioManager.getInstance()?.deviceId ?: "")
            .addHeader("Userid", VelraVioManager.getInstance()?.patronId ?: "")
            .addHeader("userId", VelraVioManager.getInstance()?.patronId ?: "")
        return chain.proceed(builder.build())
    }
}
