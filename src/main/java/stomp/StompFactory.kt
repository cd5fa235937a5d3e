package stomp

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient

/** Makes the STOMP clients of the games' sockets: one over OkHttp, opened with these HTTP headers. */
object StompFactory {
    fun create(url: String, httpHeaders: Map<String, String>, connectTimeout: Long?): StompClient {
        val client = OkHttpClient.Builder().apply {
            connectTimeout?.let { connectTimeout(it, TimeUnit.MILLISECONDS) }
        }.build()
        return Stomp.over(Stomp.ConnectionProvider.OKHTTP, url, httpHeaders, client)
    }
}
