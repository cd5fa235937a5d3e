package com.velravio.soldevo

import account.UserAccount
import android.os.Looper
import androidx.lifecycle.LiveData
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.soldevo.model.IndividualBetRequest
import com.velravio.soldevo.model.PlaceBetPayload
import com.velravio.soldevo.model.SoldeVoBetCheckResult
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.viewmodel.DraveNorViewModel
import com.velravio.soldevo.viewmodel.SoldeVoViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Spin-to-win's view models against the stand-in: the table's caps on a bet, and a spin from stake to history. */
@RunWith(RobolectricTestRunner::class)
class SoldeVoViewModelTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        // The login reply's data.accessToken becomes the account's token; a reply with no body or
        // no such field throws, and setup fails.
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun aBetIsRefusedPastTheTablesCoverageAndCountUntilAPickIsTakenBack() {
        val game = SoldeVoViewModel()
        game.getGameDetails()
        val details = settled(game.observeGameDetailData()).data!!.data!!
        // The server sets how many numbers a single bet may cover; every check below counts
        // against this 30.
        assertEquals(30, details.maxBetCoverage)

        fun tile(category: String, type: String?, number: Int? = null, color: String? = null) =
            LocalGameDetailsEntity(betCategory = category, betType = type, gameNumber = number, color = color)
        // two dozens and red cover 30 numbers (1-24 and the six reds above 24): at the cap
        assertEquals(SoldeVoBetCheckResult.Success, game.checkChipCheck(tile("DOZEN", "1-12"), update = true))
        assertEquals(SoldeVoBetCheckResult.Success, game.checkChipCheck(tile("DOZEN", "13-24"), update = true))
        assertEquals(SoldeVoBetCheckResult.Success, game.checkChipCheck(tile("COLOUR", "RED"), update = true))
        // even adds 26, 28, ...: past the cap, and a refused check changes nothing
        val even = tile("EVEN_ODD", "EVEN")
        assertEquals(SoldeVoBetCheckResult.FailedExceedCoverage, game.checkChipCheck(even, update = true))
        // taking a dozen back frees its numbers
        game.undoChip(tile("DOZEN", "13-24"))
        // With 13-24 taken back, the even numbers fit under the cap again.
        assertEquals(SoldeVoBetCheckResult.Success, game.checkChipCheck(even, update = true))

        // at most ten positions on a bet; another chip on a position already taken is not a new one
        game.clearAllChips()
        for (n in 1..10) assertEquals(SoldeVoBetCheckResult.Success, game.checkChipCheck(tile("NUMBER", null, n), update = true))
        // An eleventh position is refused for the count, not for coverage.
        assertEquals(SoldeVoBetCheckResult.FailedExceedBetCount, game.checkChipCheck(tile("NUMBER", null, 11)))
        assertEquals(SoldeVoBetCheckResult.Success, game.checkChipCheck(tile("NUMBER", null, 10)))
    }

    @Test
    fun aSpinTakesTheStakePaysTheWinningPicksAndIsListedInTheHistory() {
        val game = SoldeVoViewModel()
        game.getWalletInfo()
        val before = settled(game.observeWalletInfo()).data!!.data!!.balance!!
        game.getGameInfo()
        val round = settled(game.observeGameInfoData()).data!!.data!!
        // 2 goes on the number 7, and 3 goes on bet type 2, which the expected payout below treats
        // as red.
        game.placeBet(
            PlaceBetPayload(
                currency = "NGN", roundId = round.roundId ?: 0, giftId = null, giftAmount = null,
                betRequests = listOf(IndividualBetRequest(betTypeId = 1, betType = 7, amount = 2.0), IndividualBetRequest(betTypeId = 2, betType = null, amount = 3.0)),
                isCampaignUser = false,
            ),
        )
        val bet = settled(game.observePlaceBet()).data!!.data!!
        val drawn = bet.houseDraw!!.number!!
        // Worked: a red 7 pays 2 × 36 + 3 × 2 = 78, a red number other than 7 pays 6, and any
        // other draw pays 0.
        val won = (if (drawn == 7) 2.0 * 36 else 0.0) + (if (bet.houseDraw!!.colour == "RED") 3.0 * 2 else 0.0)
        assertEquals(won, bet.totalPayout!!, 0.001)
        assertEquals(2, bet.individualBetResponseList!!.size)
        // The two stakes add up to 5, which leave the balance before the payout is added.
        assertEquals(before - 5.0 + won, bet.balance!!, 0.001)

        val history = DraveNorViewModel()
        history.getDraveNorList(0, 15)
        // The first history entry is this bet, so the history lists the newest bet first.
        val first = settled(history.observeDraveNorData()).data!!.data!!.first()
        assertEquals(bet.ticketId, first.ticketId)
        assertEquals(5.0, first.totalStake!!, 0.001)
        // The history gives the draw as text that starts with the drawn number and a space.
        assertTrue(first.houseDraw!!.startsWith("$drawn "))

        // a stake over the table's limit is refused with the server's code
        game.placeBet(PlaceBetPayload("NGN", round.roundId ?: 0, null, null, listOf(IndividualBetRequest(2, null, 5000.0)), false))
        assertEquals(8002, settled(game.observePlaceBet()).error!!.error!!.bizCode)
    }

    /**
     * Returns the first state that is no longer RUNNING, success or error alike, and fails after
     * 15 s of real time.
     */
    private fun <T> settled(data: LiveData<LoadingState<T>>): LoadingState<T> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            // Running the main looper delivers the values that the view model posts to its
            // LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            val now = data.value
            if (now != null && now.status != Status.RUNNING) return now
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
