/*
 * Copies every entry of the provider's header map onto each request going through the OkHttp
 * chain, then passes the rebuilt request on.
 */
package com.velravio.stacker.data.interceptor

import com.velravio.stacker.domain.provider.IConnectionInformationProvider
import okhttp3.Interceptor
import okhttp3.Response

/** Puts the player's token, country and device on each stacker request. */
class StackerInterceptor(
    private val connectionInfoProvider: IConnectionInformationProvider,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        // header() replaces any same-named header already on the request, so the provider's values
        // win. The map is read again on every call.
        connectionInfoProvider.stackerInterceptorHeaders.forEach { (name, value) -> request.header(name, value) }
        return chain.proceed(request.build())
    }
}
