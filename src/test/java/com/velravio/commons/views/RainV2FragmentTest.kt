package com.velravio.commons.views

import account.UserAccount
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elnetia.standin.StandIn
import com.elnetia.standin.routes.MediaRoutes
import com.velravio.chat.remote.models.ClaimRainRequest
import com.velravio.chat.remote.models.RainClaimInfoResponse
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.models.RainToastData
import com.velravio.commons.utils.RainToastType
import com.velravio.commons.viewmodels.RainLiveData
import com.velravio.sportyherov2.remote.models.RainTopicResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velravio.tap
import org.robolectric.Shadows.shadowOf
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.dto.StompHeader
import java.io.File
import java.time.Duration
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RainV2FragmentTest {

    @After
    fun signOut() {
        VelraVioManager.getInstance().setUserAccount(null)
        CMSUpdate.setFiles(null)
    }

    private fun call(path: String, body: String? = null, token: String? = null): JSONObject {
        val request = Request.Builder().url(StandIn.baseUrl() + path)
        body?.let { request.post(it.toRequestBody("application/json".toMediaType())) }
        token?.let { request.header("sf-access-token", it) }
        return JSONObject(OkHttpClient().newCall(request.build()).execute().body!!.string())
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theHeroGamesRainCountsDownThenIsClaimedOnceAndShowsTheResult() {
        val token = call("patron/account/login", """{"account":"10001","password":"standin1"}""").getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
        // the panel's images come from the CMS page sg_rain, here the stand-in's
        val page = File.createTempFile("sg_rain", ".json").let { File(it.parentFile, "sg_rain.json") }
        page.writeText(JSONObject(mapOf("rain_bg_drops" to MediaRoutes.imageUrl("drops"), "rain_cloud_with_spark" to MediaRoutes.imageUrl("cloud"))).toString())
        CMSUpdate.setFiles(listOf(page))

        // no rain and no toast left by an earlier game of this JVM (the rain state is process-wide)
        RainLiveData.updateRainLiveData.value = null
        RainLiveData.updateRainToastData.value = RainToastData(0, RainToastType.ERROR.type, "", "", 0L, View.GONE, null)

        // a rain of its own, three seconds on (the hero screens of earlier tests of this JVM made theirs, which may still run)
        System.setProperty("standin.rain.new.sporty-hero", "3")
        // as the hero game opens it over its screen
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().visible().get()
        val panel = RainV2Fragment.newInstance("sg_sporty_hero")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).addToBackStack(null).commit()
        waitFor { panel.isResumed }
        val binding = panel.binding

        // the game's rain topic: the next rain is upcoming (the panel asked the server for it on opening)
        val next = call("games-campaign/v1/rain/sporty-hero/next").getJSONObject("data")
        val iso = next.getString("startTime")
        val start = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ROOT).parse(iso)!!.time
        fun topic(type: String, claimed: Int) = RainTopicResponse(next.getLong("id"), type, "LIVE", "NGN", iso, 50, claimed, 10.0, 500.0)
        RainLiveData.updateRainLiveData.value = topic(RainToastType.UPCOMING.type, 0)
        waitFor { binding.textTimer.text.isNotEmpty() }
        assertTrue(binding.nextRainTimerLayout.visibility == View.VISIBLE && binding.textTimer.visibility == View.VISIBLE)
        assertTrue(binding.textTimer.text.toString().matches(Regex("0:0[0-3]")))

        // it starts: the panel loads the player's claims and offers the claim
        waitFor { System.currentTimeMillis() > start }
        Thread.sleep(100)
        RainLiveData.updateRainLiveData.value = topic(RainToastType.ACTIVE.type, 0)
        waitFor { binding.claimRainButton.visibility == View.VISIBLE }
        assertEquals("50", binding.giftsLeftCount.text.toString())
        assertFalse(binding.nextRainTimerLayout.visibility == View.VISIBLE)

        // the claim goes to the game, which sends it over the campaign socket (twice: only one counts)
        fun heroGifts() = call("games-common/v1/promotion/gifts", token = token).getJSONObject("data").getJSONArray("entityList")
        val gifts = heroGifts().length()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // the button takes one click a second
        tap(binding.claimRainButton)
        shadowOf(Looper.getMainLooper()).idle()
        val claim = RainLiveData.updateRainClaimData.value!!["requestModel"] as ClaimRainRequest
        assertEquals(next.getLong("id"), claim.id)
        val socket = Stomp.over(Stomp.ConnectionProvider.OKHTTP, VelraVioManager.getInstance().baseUrlSocket + "games/games-campaign/v1/campaign")
        socket.connect(listOf(StompHeader("userId", "10001")))
        repeat(2) { socket.send("/app/rain/claim", "{\"id\":${claim.id}}").blockingAwait() }
        socket.disconnect()
        // the socket's claims are handled after the sends return: wait for the first to count
        fun claimInfo() = call("games-campaign/v1/rain/${claim.id}/claim-info", token = token).getJSONObject("data")
        waitFor { claimInfo().getInt("claimCount") > 0 }
        val claims = claimInfo()
        assertEquals(1, claims.getInt("claimCount"))
        // the claimed gift of 10 is the player's, listed with the game's gifts
        waitFor { heroGifts().length() > gifts }
        assertEquals(gifts + 1, heroGifts().length())
        assertEquals(10.0, heroGifts().getJSONObject(gifts).getDouble("curBal"), 1e-9)

        // the game's claim-success toast: the limit is reached, so the panel shows the result
        RainLiveData.updateRainLiveData.value = topic(RainToastType.ACTIVE.type, 1)
        RainLiveData.updateRainToastData.value = RainToastData(claim.id, RainToastType.CLAIM_SUCCESS.type, "", "", 3000L, View.VISIBLE,
            RainClaimInfoResponse(claims.getInt("claimCount"), claims.getInt("claimCountLimit")))
        waitFor { binding.layoutCongoRainText.visibility == View.VISIBLE }
        assertFalse(binding.claimRainButton.visibility == View.VISIBLE)
        assertTrue(binding.youHaveClaimed.text.isNotEmpty())
    }
}
