package com.elnetia.android.account.international

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.elnetia.standin.StandIn
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (the stand-in answers on other threads). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The screen the auth graph shows now. */
fun INTAuthActivity.currentFragment(): Fragment? =
    (supportFragmentManager.findFragmentById(com.renvato.app.android.R.id.container) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment

/** The code the stand-in last mailed to this address. */
fun mailedCode(email: String): String {
    val body = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "standin/mail?to=$email").build())
        .execute().use { it.body!!.string() }
    return JsonParser.parseString(body).asJsonObject.getAsJsonObject("data").get("code").asString
}

/** Signs the stand-in user in through the log-in screen, as the program does. */
fun signInThroughLogIn() {
    val activity = org.robolectric.Robolectric.buildActivity(INTAuthActivity::class.java).setup().get()
    waitUntil { activity.currentFragment() is com.elnetia.android.account.international.login.INTLoginFragment }
    val b = com.elnetia.android.databinding.IntLoginFragmentBinding.bind(activity.currentFragment()!!.requireView())
    b.email.setText("player@standin.test")
    b.password.passwordView.setText("standin1")
    waitUntil { b.logIn.isEnabled }
    b.logIn.performClick()
    waitUntil { activity.isFinishing }
}
