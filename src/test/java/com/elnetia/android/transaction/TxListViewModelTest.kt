/*
 * setUp signs in, posts one deposit and 21 withdrawals to the server, and builds TxListViewModel
 * through PayViewModelFactory. content() polls txListUiStateFlow until it holds a Content that the
 * given check accepts, then returns that Content. The tests cover paging through the withdrawals,
 * an old range with no records, and the default range.
 */
package com.elnetia.android.transaction

import android.os.Looper
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.basepay.PayViewModelFactory
import com.elnetia.android.globalpay.PayTestSupport
import com.elnetia.android.transaction.domain.model.TransactionCategory
import com.elnetia.android.transaction.ui.txlist.viewmodel.TxListViewModel
import com.elnetia.standin.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uistate.TxListItem
import uistate.TxListUiState
import java.time.Duration
import java.util.Date
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class TxListViewModelTest {
    private lateinit var vm: TxListViewModel

    @Before
    fun setUp() {
        PayTestSupport.signIn("256772000001", "ug", "UGX")
        val client = OkHttpClient()
        fun post(path: String, json: String) = client.newCall(
            Request.Builder().url(StandIn.baseUrl() + path).header("accessToken", AccountHelper.getInstance().lastAccessToken)
                .post(json.toRequestBody("application/json".toMediaType())).build(),
        ).execute().close()
        post("pocket/v1/deposit", """{"mobile":"256772000001","amount":10000,"buss":21,"payChCode":"MTN"}""")
        // 21 withdrawals is one more than the 20 rows the first page is expected to hold, so a
        // second page must exist.
        repeat(21) { post("pocket/v1/withdraw", """{"phone":"256772000001","amount":100,"payChId":21}""") }
        vm = PayViewModelFactory().create(TxListViewModel::class.java)
    }

    private fun content(done: (TxListUiState.Content) -> Boolean): TxListUiState.Content {
        PayTestSupport.until("the list") { (vm.txListUiStateFlow.value as? TxListUiState.Content)?.let(done) == true }
        return vm.txListUiStateFlow.value as TxListUiState.Content
    }

    @Test
    fun aFullPageEndsInTheLoadMoreRowAndTheNextPageFollowsItsLastCursor() {
        vm.setTxCategory(TransactionCategory.WITHDRAW)
        val first = content { true }
        // 20 transactions plus the LoadMore row make 21 items.
        assertEquals(21, first.items.size)
        assertEquals(TxListItem.LoadMore, first.items.last())
        assertTrue(first.hasNext)

        vm.onLoadMore()
        // the next page is asked for after a short pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // Waits for more than 20 transaction rows. The distinct tradeId check fails if the second
        // page repeats rows of the first, and every row must be type 2, the withdrawal category
        // set above.
        val all = content { page -> page.items.count { it is TxListItem.TxItem } > 20 }.items.filterIsInstance<TxListItem.TxItem>()
        assertEquals(all.size, all.map { it.transaction.tradeId }.distinct().size)
        assertTrue(all.all { it.transaction.type == 2 })
    }

    @Test
    fun aRangeWithoutTransactionsIsEmptyAndNotAFirstDeposit() {
        vm.setTxCategory(TransactionCategory.ALL)
        content { true }
        val start = GregorianCalendar(2020, 0, 1).timeInMillis
        // 1 to 7 January 2020 (GregorianCalendar months start at 0), a range before any
        // transaction made in setUp.
        vm.onDateRangeSelected(start, GregorianCalendar(2020, 0, 7).timeInMillis)
        PayTestSupport.until("the empty range") { vm.txListUiStateFlow.value == TxListUiState.EmptyRecords }
        // The label puts the day first, 01/01/20~07/01/20, and a custom range is not marked as a
        // preset.
        assertEquals("01/01/20~07/01/20", vm.dateRangeFlow.value.label)
        assertTrue(!vm.dateRangeFlow.value.isPreset)
    }

    @Test
    fun theSavedPresetRangeRunsThroughToday() {
        vm.setTxCategory(TransactionCategory.ALL)
        content { true }
        val now = Date()
        // The default range must start before now and end after it.
        assertTrue(vm.dateRangeFlow.value.start.before(now) && vm.dateRangeFlow.value.end.after(now))
    }
}
