package com.velravio.sportyherov1

import account.UserAccount
import android.os.Looper
import com.elnetia.standin.StandIn
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.ApiFactory
import com.velravio.commons.remote.model.Status
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.GameLauncher
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sportyherov1.components.ShBetContainer
import com.velravio.sportyherov1.views.LorriTecFragment
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LorriTecFragmentTest {

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    private fun signIn(): String {
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        return JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
    }

    private fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun serverBalance() = runBlocking { ApiFactory.lorriTecInterface.walletInfo() }.data!!.balance!!

    @Test
    fun theHeroOpensFromTheLobbyTileTakesABetAndCashesOutOrLosesIt() {
        val app = RuntimeEnvironment.getApplication()
        VelraVioManager.init(app)
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", signIn()))
        GameLauncher().launchGame(GameDetails(name = "sporty-hero", displayName = "Hero"), app, null, 0, "lobby")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(GameMainActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(GameMainActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.main_game_container) as LorriTecFragment
        val slot = fragment.binding!!.betContainer
        waitFor { slot.binding.minText.text.isNotEmpty() && fragment.binding!!.header.binding.amount.text.isNotEmpty() }
        val before = serverBalance()

        slot.binding.amount.text = "5"
        slot.binding.placeBet.performClick()
        assertEquals(app.getString(R.string.sh_stake_under_min, AmountFormat.formatBalance(10.0, 12)),
            fragment.binding!!.toast.binding.textMessage.text.toString())
        assertEquals(ShBetContainer.State.IDLE, slot.state)

        slot.binding.amount.text = "50"
        slot.binding.placeBet.performClick()
        waitFor { slot.state != ShBetContainer.State.IDLE }
        assertEquals(before - 50.0, serverBalance(), 0.001)
        waitFor { slot.state == ShBetContainer.State.ONGOING || slot.state == ShBetContainer.State.IDLE }
        if (slot.state == ShBetContainer.State.ONGOING) slot.binding.cashoutButton.performClick()
        waitFor { slot.state == ShBetContainer.State.IDLE }
        val after = serverBalance()
        assertTrue(after >= before - 50.0)
        assertEquals(AmountFormat.formatBalance(after, 12), fragment.binding!!.header.binding.amount.text.toString())

        fragment.binding!!.myBets.performClick()
        waitFor { fragment.draveNorViewModel.observeMyBetsData().value?.status == Status.SUCCESS }
        val mine = fragment.draveNorViewModel.observeMyBetsData().value!!.data!!.data!!
        assertEquals(50.0, mine.first().stakeAmount!!, 0.001)
        assertTrue(fragment.binding!!.shAllBetList.binding.recyclerViewBets.adapter!!.itemCount >= 1)
    }

    @Test
    fun aStakeIsRefusedWhenEmptyOverTheMaximumOrOverTheBalance() {
        assertEquals(R.string.sh_stake_empty, LorriTecFragment.stakeRefusal(null, 10.0, 10000.0, 500.0))
        assertEquals(R.string.sh_stake_under_min, LorriTecFragment.stakeRefusal(9.99, 10.0, 10000.0, 500.0))
        assertEquals(R.string.sh_stake_over_max, LorriTecFragment.stakeRefusal(10000.01, 10.0, 10000.0, 50000.0))
        assertEquals(R.string.sh_stake_over_balance, LorriTecFragment.stakeRefusal(600.0, 10.0, 10000.0, 500.0))
        assertNull(LorriTecFragment.stakeRefusal(10.0, 10.0, 10000.0, 500.0))
        assertEquals(76.99, ShBetContainer.payout(50.0, 1.5399), 0.0)
    }
}
