package com.velravio.compose.campaign

import account.UserAccount
import android.os.Looper
import com.elnetia.standin.StandIn
import com.velravio.common.network.campaign.CampaignsData
import com.velravio.commons.VelraVioManager
import com.velravio.compose.lobbyv2.models.UIStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CampaignViewModelTest {

    /**
     * The account is cleared after the test so later tests of the same JVM do not start signed in.
     */
    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    /**
     * Pumps the main looper every 50 ms until the condition holds or ms runs out, then idles once
     * more. It never fails on timeout itself; the assertions that follow do.
     */
    private fun waitFor(ms: Long = 10_000, what: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theCampaignLoadsItsJourneyAndATiersGiftsAreCollectedOnce() {
        val body = """{"account":"10020","password":"standin2"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        VelraVioManager.getInstance().setUserAccount(UserAccount("10020", JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")))
        val campaigns = CampaignViewModel()

        // as CampaignUIUtils.setupGamesCampaign starts it
        var loaded: CampaignsData? = null
        // The callback receives the loaded campaign. The test waits for it to be set.
        campaigns.getCampaigns { loaded = it }
        waitFor { loaded != null }
        assertEquals(2, loaded!!.activeOrPausedCampaignTier.tierLevel)
        assertEquals("Weekly Gifts", campaigns.getCampaignName())
        assertEquals(true, campaigns.supportedGames.contains("red-black"))

        // the sheet's journey, then its collect button (CampaignBottomSheetDialog.onCollectGift)
        campaigns.getCampaignData()
        waitFor { campaigns.campaignLivedata.value?.uiStatus == UIStatus.LOADED }
        val tierId = loaded!!.activeOrPausedCampaignTier.id
        // Before collecting, the active tier is READY_TO_CLAIM.
        assertEquals("READY_TO_CLAIM", campaigns.campaignLivedata.value!!.data!!.data!!.tiers.first { it.id == tierId }.status)
        var collected = 0
        // Two collect calls for the same tier are sent back to back.
        campaigns.collectGifts(tierId) { collected++ }
        campaigns.collectGifts(tierId) { collected++ }
        // Waits for the first success. The count check further down shows that the second never
        // adds to it.
        waitFor { collected > 0 }
        // Reloading the journey by campaign id shows the tier moved to COMPLETED after the
        // collect.
        campaigns.getCampaignData(loaded!!.activeOrPausedCampaignId) {}
        waitFor { campaigns.campaignLivedata.value?.uiStatus == UIStatus.LOADED }
        assertEquals("COMPLETED", campaigns.campaignLivedata.value!!.data!!.data!!.tiers.first { it.id == tierId }.status)

        // collected tiers are refused by the server
        campaigns.resetCollectGifts()
        campaigns.collectGifts(tierId) { collected++ }
        // A condition that never holds, so this just pumps the looper for one second to give the
        // refused request time to answer.
        waitFor(1_000) { false }
        // One success in total: the duplicate and the later attempt were both refused.
        assertEquals(1, collected)
        // A refused collect does not put the campaign's live data into its ERROR status.
        assertFalse(campaigns.campaignLivedata.value?.uiStatus == UIStatus.ERROR)
    }
}
