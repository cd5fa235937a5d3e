/*
 * Stamps each outgoing request with the current user's access token (as a cookie and as a header),
 * the upper-cased country code and the screen name, all read from the VelraVioManager singleton on
 * each call.
 */
package com.velravio.commons.remote.cookies

import com.velravio.commons.VelraVioManager
import java.io.IOException
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class HeaderChatCookieInterceptor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        try {
            // A missing user or token gives empty header values; the headers are still added.
            request = request.newBuilder()
                    .addHeader("cookie", "accessToken=${VelraVioManager.getInstance()?.user?.accessToken ?: ""}")
                    .addHeader("accessToken", VelraVioManager.getInstance()?.user?.accessToken ?: "")
                    .addHeader("countrycode", VelraVioManager.getInstance().country.toString().uppercase(Locale.ROOT))
                    .addHeader("Referer", VelraVioManager.getInstance()?.screenName ?: "")
                    .build()
            return chain.proceed(request)
        } catch (e: IOException) {
            throw e
        } catch (e: Exception) {
        }
        // Reached after a non-IO exception; request still holds the original if the builder threw.
        return chain.proceed(request)
    }
}
