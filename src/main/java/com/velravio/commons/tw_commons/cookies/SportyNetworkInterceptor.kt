/*
 * Follows 307 redirects by hand, resending the original body to the Location URL, only when the
 * manager's country is "gh". For any other country the request passes straight through.
 */
package com.velravio.commons.tw_commons.cookies

import com.velravio.commons.VelraVioManager
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.closeQuietly

class SportyNetworkInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        return if(VelraVioManager.getInstance().getCountry() == "gh") {
            val response = chain.proceed(originRequest)
            if (response.code == 307) {
                val location = response.header("Location")?:""
                // An empty or missing Location, or a request with no body, returns the 307
                // response itself to the caller.
                return if (location.isNotEmpty() ){
                    val requestBody = originRequest.body
                    if (requestBody != null) {
                        val originReqBuilder = originRequest.newBuilder().url(location).post(requestBody)
                        // The first response is closed so its connection and body resources are
                        // released before the request is sent again.
                        response.closeQuietly() // remember to clear previous response
                        chain.proceed(originReqBuilder.build())
                    } else {
                        response
                    }
                } else {
                    response
                }
            }
            response
        } else {
            chain.proceed(originRequest)
        }
    }
}
