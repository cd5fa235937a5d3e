package com.elnetia.android.globalpay

import android.os.Looper
import androidx.lifecycle.LiveData
import com.elnetia.android.auth.AccountHelper
import com.elnetia.standin.StandIn
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf

/** Signs the stand-in player in, as the sign-in screen does, and waits on the app's LiveData. */
object PayTestSupport {
    fun signIn(phone: String = "2348000000001", country: String = "br", currency: String = "BRL") {
        val body = """{"phone":"$phone","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val request = Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()
        val json = OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val data = json.getAsJsonObject("data")
        val token = data.get("accessToken").asString
        val userId = data.getAsJsonObject("user").get("userId").asString
        AccountHelper.getInstance().saveToken(null, phone, token, token, userId, null, country, currency, "en", phone.take(3))
    }

    /** Runs the main looper until [done] holds (the server answers on other threads). */
    fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The first value of [data] that [done] accepts, running the main looper while the server answers. */
    fun <T> await(data: LiveData<T>, done: (T) -> Boolean): T {
        var last: T? = null
        val observer = androidx.lifecycle.Observer<T> { last = it }
        data.observeForever(observer)
        try {
            val end = System.currentTimeMillis() + 10_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                last?.let { if (done(it)) return it }
                Thread.sleep(20)
            }
            throw AssertionError("no final value, last: $last")
        } finally {
            data.removeObserver(observer)
        }
    }
}
