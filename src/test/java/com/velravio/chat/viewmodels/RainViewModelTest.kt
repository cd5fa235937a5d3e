/*
 * Checks RainViewModel against the server at StandIn.baseUrl(): the next rain must start in the
 * future, and claims sent over a separate STOMP connection must count once. The view model's
 * results are read from LiveData after waitFor runs the main looper.
 */
package com.velravio.chat.viewmodels

import account.UserAccount
import android.os.Looper
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.StatusChat
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.dto.StompHeader

@RunWith(RobolectricTestRunner::class)
class RainViewModelTest {

    /**
     * Clears the user so no later test inherits this session.
     */
    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    /**
     * Polls for up to 10 s, then returns whether or not the condition held.
     */
    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theNextRainCountsDownAndIsClaimedOnceAfterItStarts() {
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        val rain = RainViewModel()
        rain.getNextRain("ng", "rain-game")
        waitFor { rain.observeNextRainLiveData().value?.status == StatusChat.SUCCESS }
        val next = rain.observeNextRainLiveData().value!!.data!!.data!!
        // Parses ISO 8601 with milliseconds and a numeric zone offset, such as
        // 2000-01-01T12:00:00.000+0000.
        val start = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", java.util.Locale.ROOT).parse(next.startTime!!)!!.time
        assert(start > System.currentTimeMillis())
        val id = next.id.toString()

        val campaign = Stomp.over(Stomp.ConnectionProvider.OKHTTP,
            VelraVioManager.getInstance().baseUrlSocket + "games/games-campaign/v1/campaign")
        campaign.connect(listOf(StompHeader("userId", "10001")))
        // This claim is sent before the rain starts.
        campaign.send("/app/rain/claim", "{\"id\":$id}").blockingAwait()
        // Waits in real time until the start has passed.
        waitFor { System.currentTimeMillis() > start }
        // Two claims are sent once the rain has started.
        repeat(2) { campaign.send("/app/rain/claim", "{\"id\":$id}").blockingAwait() }

        rain.getRainClaimInfo("ng", id)
        // After the early claim and the two later ones, the claim count must be exactly 1.
        waitFor { rain.observeRainClaimInfoLiveData().value?.data?.data?.claimCount == 1 }
        assertEquals(1, rain.observeRainClaimInfoLiveData().value?.data?.data?.claimCountLimit)
        rain.getRainDetailInfo(id)
        waitFor { rain.observeRainDetailInfoLiveData().value?.status == StatusChat.SUCCESS }
        val detail = rain.observeRainDetailInfoLiveData().value!!.data!!.data!!
        // Compares both fields in one assertion: the rain must be LIVE with one claim.
        assertEquals("LIVE" to 1, detail.status to detail.claimCount)
        campaign.disconnect()
    }
}
