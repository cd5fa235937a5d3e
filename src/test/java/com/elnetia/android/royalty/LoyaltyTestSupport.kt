package com.elnetia.android.royalty

import android.app.Activity
import com.elnetia.android.auth.AccountHelper
import com.elnetia.standin.StandIn
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

/** Signs the stand-in's player in, as the sign-in screen saves a session. */
fun signIn(phone: String = "2348000000001", password: String = "standin1") {
    val body = """{"phone":"$phone","password":"$password"}""".toRequestBody("application/json".toMediaType())
    val reply = OkHttpClient().newCall(
        Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()
    ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    val token = reply.getAsJsonObject("data").get("accessToken").asString
    val activity = Robolectric.buildActivity(Activity::class.java).get()
    AccountHelper.getInstance().saveToken(
        activity, phone, token, token, reply.getAsJsonObject("data").getAsJsonObject("user").get("userId").asString, null,
        "ng", "NGN", "en", "234",
    )
}

/** Runs the main looper until [done] holds (the view models resume on Main after their calls). */
fun awaitMain(done: () -> Boolean) {
    repeat(750) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}
