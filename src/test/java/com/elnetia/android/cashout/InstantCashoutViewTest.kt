/*
 * Exercises InstantCashoutView bound to CashOutItems made from bets that the v1 cash-out view
 * model loads. The tests read its seek bar, texts and confirm button, and record what it reports
 * through a CashoutListener. Each view is built in code and given its finishing-inflate step. It
 * is then set as the activity's content and bound with the star hint on, an empty tax config and a
 * cash-out range of 1.00 to 500000. The last test checks CashoutSimpleSelectionView on an event
 * fetched from the bet API.
 */
package com.elnetia.android.cashout

import android.app.Activity
import android.view.View
import com.elnetia.android.royalty.awaitMain
import android.widget.ImageView
import android.widget.TextView
import com.elnetia.android.zensafen.ui.widget.CashoutSimpleSelectionView
import com.elnetia.android.zensafen.ui.widget.InstantCashoutView
import com.renvato.app.android.R
import kotlinx.coroutines.runBlocking
import network.ApiClient
import xl.DorroTia
import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.elmelio.data.CashOutLiteInfo
import com.elnetia.plugin.taxConfig.data.StarHintConfig
import com.elnetia.plugin.taxConfig.data.VirtualTaxConfig
import dq.TaxConfigUseCase
import jb.CashOutItem
import jb.CashOutType
import kb.MivoRioUseCase
import kb.ShareCodeUseCase
import nm.DefaultTelvaViaUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.math.BigDecimal

/** The instant cash-out view (no page of the tree holds it) on bets loaded from the stand-in, as a cash-out row would. */
@RunWith(RobolectricTestRunner::class)
class InstantCashoutViewTest {
    /**
     * One bare activity per test instance hosts every view; close() destroys it after each test.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup()
    /**
     * Each progress value passed to onAmountChanged, in the order it came.
     */
    private val amounts = ArrayList<Int>()
    /**
     * Each confirm, recorded as the item and whether the view called it partial.
     */
    private val clicks = ArrayList<Pair<CashOutItem, Boolean>>()
    private val listener = object : InstantCashoutView.CashoutListener {
        override fun onAmountChanged(progress: Int) {
            amounts += progress
        }

        override fun onCashoutClicked(item: CashOutItem, isPartial: Boolean) {
            clicks += item to isPartial
        }
    }

    @After
    fun close() {
        activity.destroy()
        // Runs main-looper work still queued after the destroy, so it does not spill into the next
        // test.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPartialOfferCashesOutTheShareDraggedAndTheConfirmTellsWhichCashOut() {
        player("10072")
        bet("sr:match:1001", "1", "1.85", "100")
        val item = CashOutItem(openBets().single())
        val view = view(item)

        assertEquals(View.VISIBLE, view.seekBar.visibility)
        assertTrue(view.seekBar.isEnabled)
        // A stake of 100 at 1.85 gets a full offer of 90.00, which leaves 0.00 of the stake in the
        // bet.
        assertEquals("Full Cashout  90.00", view.titleText.text.toString())
        assertEquals("Confirm NGN 90.00", view.confirmButton.text.toString())
        assertEquals("0.00", view.remainStakeText.text.toString())
        assertEquals(View.VISIBLE, view.starHintText.visibility)

        // dragged to half: half the offer, half the stake left in the bet
        shadowOf(view.seekBar).onSeekBarChangeListener.onProgressChanged(view.seekBar, 500000, true)
        // The listener gets the dragged progress unchanged.
        assertEquals(500000, amounts.last())
        // Half of the 90.00 offer is 45.00, and half of the stake of 100 (50.00) stays in the bet.
        assertEquals("Partial Cashout  45.00", view.titleText.text.toString())
        assertEquals("50.00", view.remainStakeText.text.toString())
        assertEquals("Confirm NGN 45.00", view.confirmButton.text.toString())
        // Calling the change listener directly does not move the bar, so its progress is set as
        // well before the click; the confirm then reports the item as partial.
        view.seekBar.progress = 500000
        view.confirmButton.performClick()
        assertEquals(listOf(item to true), clicks)
    }

    @Test
    fun aFullOnlyOfferHasNoBarAnOfferBelowTheLowestCannotBeTakenNorANewerOneThatIsNotCashable() {
        player("10073")
        bet("sr:match:1002", "1", "1.50", "1")
        bet("sr:match:1001", "1", "1.85", "2")
        // openBets lists the newest first. The stake of 2 at 1.85, placed second, comes first as
        // the full-only bet; the stake of 1 at 1.50 is the low one.
        val (full, low) = openBets()

        // 1.80: under twice the lowest cash-out, full cash-out only
        val fullView = view(CashOutItem(full))
        // 1.80 is below twice the lowest 1.00, that is 2.00, so no seek bar shows, yet the offer
        // can still be confirmed whole.
        assertEquals(View.GONE, fullView.seekBar.visibility)
        assertTrue(fullView.confirmButton.isEnabled)
        fullView.confirmButton.performClick()
        // false means the confirm asked for a full cash-out.
        assertEquals(false, clicks.single().second)

        // 0.90: under the lowest cash-out
        val lowView = view(CashOutItem(low))
        // 0.90 is under the lowest 1.00 passed to bind, so confirm is off and the description
        // names the range from bind.
        assertFalse(lowView.confirmButton.isEnabled)
        assertEquals("Cashout is only available between NGN 1.00 and 500000", lowView.descriptionText.text.toString())
        // The star hint is hidden for this offer, while it shows for the cashable offer of the
        // first test.
        assertEquals(View.GONE, lowView.starHintText.visibility)

        // a newer offer of the full-only bet that can no longer be taken
        fullView.onElviRenUpdated(CashOutLiteInfo("2.00", full.id, "0.90", false, "1.80", isCashable = false))
        // An update with isCashable false turns the confirm off and replaces the title, though the
        // view was bound to a cashable bet.
        assertFalse(fullView.confirmButton.isEnabled)
        assertEquals("Cashout Unavailable", fullView.titleText.text.toString())
    }

    @Test
    fun aFullOnlyOfferThatAllowsAPartialOneStillConfirmsTheFullCashOut() {
        player("10074")
        bet("sr:match:1001", "1", "1.85", "2")
        val full = openBets().single()
        val view = view(CashOutItem(full))
        view.onElviRenUpdated(CashOutLiteInfo("2.00", full.id, "0.90", true, "1.80", isCashable = true))
        view.confirmButton.performClick()
        // Even after this cashable update, the click still reports a full cash-out for the bet
        // bound as full-only.
        assertEquals(false, clicks.single().second)
    }

    @Test
    fun aSelectionRowShowsItsSportOutcomeAndOddsAndTheBankerMarkOnlyForABanker() {
        // The event comes from the bet API, so the row shows the same odds the bets used: outcome
        // 0 at 1.85.
        val event = runBlocking { ApiClient.getBetApi().getEventDetail("sr:match:1001", 1) }.data
        val market = event.markets.first { it.id == "1" }
        val row = CashoutSimpleSelectionView(activity.get())
        val text = row.findViewById<TextView>(R.id.selection_text)!!
        val icon = row.findViewById<ImageView>(R.id.sport_icon)!!

        row.setSelection(DorroTia(event, market, market.outcomes[0]).apply { banker = true })
        assertEquals("Home @ 1.85", text.text.toString())
        // The banker mark is the text's right drawable, index 2 of compoundDrawables (left, top,
        // right, bottom).
        assertEquals(R.drawable.spr_cashout_banker, shadowOf(text.compoundDrawables[2]).createdFromResId)

        // a row reused for a selection of a sport the app has no icon for, not a banker
        event.sportId = "sr:sport:999"
        // Setting a non-banker selection on the same row must clear the mark and fall back to the
        // default icon for the unknown sport id.
        row.setSelection(DorroTia(event, market, market.outcomes[2]))
        assertEquals("Away @ 4.20", text.text.toString())
        assertEquals(null, text.compoundDrawables[2])
        assertEquals(R.drawable.ic_sport_default, shadowOf(icon.drawable).createdFromResId)
    }

    /** The player's open bets, newest first, as the cash-out page's view model loads them. */
    private fun openBets(): List<Bet> {
        // Each call builds a fresh view model and returns the list once loading has ended.
        val viewModel = CashOutViewModel(MivoRioUseCase(), ShareCodeUseCase(), DefaultTelvaViaUseCase(), TaxConfigUseCase())
        viewModel.setType(CashOutType.ALL)
        awaitMain { !viewModel.uiState.value!!.isLoading }
        return viewModel.uiState.value!!.data.cashAbleBets
    }

    /** The view as a layout inflates it, bound as a row of the page binds it. */
    private fun view(item: CashOutItem) = object : InstantCashoutView(activity.get(), null) {
        init {
            onFinishInflate()
        }
    }.apply {
        // The content is set before bind, so the view is already attached to the activity when it
        // is bound.
        activity.get().setContentView(this)
        // 1.00 is the lowest and 500000 the highest cash-out, the range that the low offer's
        // message repeats.
        bind(item, listener, StarHintConfig(isEnabled = true, isWin = true), VirtualTaxConfig.empty(), BigDecimal("1.00"),
            BigDecimal("500000"))
    }
}
