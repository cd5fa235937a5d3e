package com.velravio.redblack

import account.UserAccount
import androidx.preference.PreferenceManager
import com.velravio.commons.models.OnboardingItem
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import org.robolectric.RuntimeEnvironment
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.math.BigDecimal

/** Signs in a stand-in player of its own, [id], with [balance] in the wallet (added on the server's side of the sandbox). */
fun signInWithBalance(id: String, balance: String) {
    val state = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State")
    val user = ClassLoader.getSystemClassLoader().loadClass("com.elnetia.standin.State\$User").constructors.single()
    state.getMethod("addUser", user.declaringClass).invoke(state.getMethod("get").invoke(null), user.newInstance(
        id, "Stand-in Player $id", "23480000$id", "player$id@standin.test", "standin$id", BigDecimal(balance)))
    val body = """{"account":"$id","password":"standin$id"}""".toRequestBody("application/json".toMediaType())
    val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
    VelraVioManager.getInstance().setUserAccount(UserAccount(id, JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")))
}

/** The player has seen red-black's first-run onboarding (its two pages), which else lies over the game until paged through. */
fun hasSeenTheOnboarding() = OnBoardingPreferenceUtils.saveImgDefaultList(
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit(),
    arrayListOf(OnboardingItem(0, true), OnboardingItem(1, true)), "red-black")
