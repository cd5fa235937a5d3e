/*
 * Checks the bet history dialog that red-black uses. One test plays a real turn against the local
 * server and reads it back through DraveNorViewModel. The other tests feed pages to DraveNor
 * directly and watch the adapter's rows and the offsets its paging buttons request. The fetch
 * lambdas record each (offset, limit) pair, so a test can assert exactly what the dialog asked
 * for. The two private helpers run the main looper until a condition holds or a LiveData leaves
 * RUNNING, and give up after 15 seconds.
 */
package com.velravio.redblack

import account.UserAccount
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.elnetia.standin.StandIn
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.DraveNor
import com.velravio.commons.models.enums.PagingFetchType
import com.velravio.commons.remote.model.LoadingState
import com.velravio.commons.remote.model.Status
import com.velravio.commons.views.adapters.DataItem
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.remote.models.enums.BetCardDecision
import com.velravio.redblack.views.adapters.DraveNorAdapter
import com.velravio.redblack.views.adapters.viewholders.DraveNorItemViewHolder
import com.velravio.redblack.viewmodels.DraveNorViewModel
import com.velravio.redblack.viewmodels.RoundViewModel
import com.velravio.redblack.viewmodels.UserActionViewModel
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The bet history dialog as red-black opens it: its pages from the stand-in, its rows and its paging buttons. */
@RunWith(RobolectricTestRunner::class)
class RedBlackDraveNorTest {

    @Before
    fun setUp() {
        VelraVioManager.init(RuntimeEnvironment.getApplication())
        val body = """{"account":"10001","password":"standin1"}""".toRequestBody("application/json".toMediaType())
        // Signs in over HTTP before each test. The token is read from data.accessToken in the
        // login reply and set on the shared manager for the view models to use. A reply without a
        // body throws on body!!.
        val reply = OkHttpClient().newCall(Request.Builder().url(StandIn.baseUrl() + "patron/account/login").post(body).build()).execute()
        val token = JSONObject(reply.body!!.string()).getJSONObject("data").getString("accessToken")
        VelraVioManager.getInstance().setUserAccount(UserAccount("10001", token))
    }

    @After
    fun signOut() = VelraVioManager.getInstance().setUserAccount(null)

    @Test
    fun theHistoryListsThePlayedTurnAndItsDetails() {
        val round = RoundViewModel()
        round.roundInitialize()
        settled(round.observeRoundInitializeData())
        val detail = round.roundDetail.value!!
        val user = UserActionViewModel()
        // turnId is null before the first turn, so the bet then goes on turn 1; a known turn n
        // gets n + 1.
        user.placeBet(PlaceBetRequest((detail.turnId ?: 0) + 1, 10.0, BetCardDecision.BLACK, detail.roundId, null, null, false))
        val bet = settled(user.observePlaceBet()).data!!.data!!
        // the round is closed again, as the game closes it, so that other tests start a new one
        round.endRound(RoundRequest(detail.roundId))
        settled(round.observeEndRoundResponse())

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val history = DraveNorViewModel()
        val asked = mutableListOf<Pair<Int, Int>>()
        val adapter = DraveNorAdapter(null, activity)
        val dialog = DraveNor(activity, "Red-Black")
            .setDraveNorFetchRequest { offset, limit -> asked += offset to limit; history.getDraveNorList(offset, limit, PagingFetchType.VIEW_MORE) }
            .setDraveNorArchiveFetchRequest { offset, limit -> history.getDraveNorList(offset, limit, PagingFetchType.ARCHIVE_MORE) }
            .fullDialog()
            .setAdapter(null, adapter)
            .callService()
        // callService has run the fetch exactly once, for the first page: offset 0, limit 15.
        assertEquals(listOf(0 to 15), asked)

        // as the game's observer hands each page on
        val page = settled(history.observeDraveNorData()).data!!
        val paging = history.observePagingData().value!!
        // The page and its paging state come from two separate LiveData values, and both must be
        // passed in, as the game's observer does.
        dialog.addMoreItems(page.data, page.total, paging.offset, paging.limit, paging.fetchType)
        until { adapter.itemCount > 0 }
        val rows = adapter.currentList
        // With the one played bet returned, neither the MORE row nor the ARCHIVE_MORE row may
        // appear.
        assertTrue(rows.none { it == DataItem.MORE || it == DataItem.ARCHIVE_MORE })
        val first = (rows.first() as DataItem.DraveNorRedBlackTypeItem).draveNorItem
        assertEquals("BLACK", first.decision)
        assertEquals(bet.payoutAmount!!, first.payoutAmount, 1e-6)

        val row = dialog.recyclerView.findViewHolderForAdapterPosition(0) as DraveNorItemViewHolder
        // After the details click, the row's binding must show the ticket id and the pick of the
        // first bet.
        row.binding.details.performClick()
        assertEquals(first.ticketId, row.binding.ticketNumber.text.toString())
        assertEquals("BLACK", row.binding.yourPickTxt.text.toString())
    }

    @Test
    fun aFullPageOffersMoreUntilTheServerTotalIsReachedThenTheArchive() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val asked = mutableListOf<Pair<Int, Int>>()
        val archive = mutableListOf<Pair<Int, Int>>()
        val adapter = DraveNorAdapter(null, activity)
        val dialog = DraveNor(activity, "Red-Black")
            .setDraveNorFetchRequest { offset, limit -> asked += offset to limit }
            .setDraveNorArchiveFetchRequest { offset, limit -> archive += offset to limit }
            .fullDialog()
            .setAdapter(null, adapter)

        // This is 15 bets out of a server total of 20, at offset 0: 15 rows plus the MORE row make
        // 16.
        dialog.addMoreItems(bets(0, 15), 20, 0, 15, PagingFetchType.VIEW_MORE)
        until { adapter.itemCount == 16 }
        assertEquals(DataItem.MORE, adapter.currentList.last())
        // The next live page starts after the 15 rows already held: offset 15, limit 15.
        adapter.callViewMore()
        assertEquals(listOf(15 to 15), asked)

        // the last 5 of the 20: the live history is done, the archive is offered from its start
        dialog.addMoreItems(bets(15, 5), 20, 15, 15, PagingFetchType.VIEW_MORE)
        // 15 + 5 = 20 rows reach the server total, so the last row becomes ARCHIVE_MORE, for 21
        // rows in all.
        until { adapter.itemCount == 21 }
        assertEquals(DataItem.ARCHIVE_MORE, adapter.currentList.last())
        adapter.callArchiveViewMore()
        // The archive restarts at offset 0, independent of the 20 live rows shown.
        assertEquals(listOf(0 to 15), archive)
        adapter.callViewMore()
        // Once the live total is reached, View more asks for nothing: the list still holds only
        // the earlier request.
        assertEquals(listOf(15 to 15), asked)
    }

    @Test
    fun historyOpenedAgainFromItsFirstPageListsEachBetOnce() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = DraveNorAdapter(null, activity)
        val dialog = DraveNor(activity, "Red-Black").setDraveNorFetchRequest { _, _ -> }.fullDialog().setAdapter(null, adapter)
        // Three bets out of a total of three give four rows.
        dialog.addMoreItems(bets(0, 3), 3, 0, 15, PagingFetchType.VIEW_MORE)
        until { adapter.itemCount == 4 }
        // as the games do when the dialog is closed; then the first page again, one bet more
        dialog.clearItems()
        // Four bets after clearItems must give five rows, one more than the three-bet page gave,
        // so no earlier row is left over.
        dialog.addMoreItems(bets(0, 4), 4, 0, 15, PagingFetchType.VIEW_MORE)
        // Waits for any change from four, so a wrong count fails on the assertion below instead of
        // timing out here.
        until { adapter.itemCount != 4 }
        assertEquals(5, adapter.itemCount)
    }

    /**
     * Builds count bets numbered from `from`, each with ticket id "T" plus its number and pick
     * RED.
     */
    private fun bets(from: Int, count: Int) = (from until from + count).map {
        com.velravio.redblack.remote.models.DraveNorItem(it.toLong(), "T$it", "RED", null, 10.0, 0.0, 10.0, 0.0, 0.0, false, 0L)
    }

    /**
     * Each pass advances the main looper's clock by 50 ms so that delayed posts run, then checks
     * the condition. It then sleeps 10 ms of real time so background calls can progress. It fails
     * after 15 s.
     */
    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }

    /**
     * Runs pending main-looper tasks and returns the first value that is not RUNNING, whether
     * success or failure. A null value keeps it waiting until the 15 s deadline.
     */
    private fun <T> settled(data: LiveData<LoadingState<T>>): LoadingState<T> {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val now = data.value
            if (now != null && now.status != Status.RUNNING) return now
            Thread.sleep(10)
        }
        throw AssertionError("no answer")
    }
}
