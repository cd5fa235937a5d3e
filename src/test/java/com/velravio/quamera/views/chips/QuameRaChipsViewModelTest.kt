/*
 * Checks QuameRaChipsViewModel's state after init and after the open action, for an enabled and a
 * disabled strip.
 */
package com.velravio.quamera.views.chips

import android.os.Looper
import com.velravio.quamera.views.chips.adapter.BetChips
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Fruit hunt's Compose stake strip: which chips fit the bet range, and what a disabled strip answers. */
@RunWith(RobolectricTestRunner::class)
class QuameRaChipsViewModelTest {

    /**
     * Against a range of 10 to 1000, 5 is under and 1500 over, so only the 10 chip is enabled;
     * 1500 is labelled 1.5K.
     */
    private val chips = listOf(BetChips(1, 5.0), BetChips(2, 10.0), BetChips(3, 1500.0))

    @Test
    fun chipsOutsideTheBetRangeAreOffAndTheSelectedAmountPicksItsChip() {
        // Built on Dispatchers.Main, which under Robolectric runs on the main looper, so each step
        // is followed by idle() before the state is read.
        val model = QuameRaChipsViewModel(Dispatchers.Main)
        model.init(QuameRaChipState(chips, enabled = true, minBetAmount = 10.0, maxBetAmount = 1000.0, selectedAmount = 10.0, title = "Stake"))
        shadowOf(Looper.getMainLooper()).idle()
        val ui = model.uiState.value
        assertEquals(listOf(false, true, false), ui.chips.map { it.enabled })
        assertEquals(listOf("5", "10", "1.5K"), ui.chips.map { it.amount })
        // The selected amount of 10 matches the chip at index 1.
        assertEquals(1, ui.selectedIndex)
        assertTrue(ui.enabled)

        // Opening the strip outlines the selected chip.
        model.handleAction(QuameRaAction.OnOpenClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.uiState.value.isOpened)
        assertTrue(model.uiState.value.chips[1].hasOutLine)
    }

    @Test
    fun aDisabledStripStaysClosedAndAnswersEveryTapWithOnDisableClicked() {
        val model = QuameRaChipsViewModel(Dispatchers.Main)
        // With enabled false, opening is ignored and the tap is reported as OnDisableClicked,
        // found in the side-effect flow's replay cache.
        model.init(QuameRaChipState(chips, enabled = false, minBetAmount = 10.0, maxBetAmount = 1000.0, selectedAmount = 5.0))
        shadowOf(Looper.getMainLooper()).idle()
        model.handleAction(QuameRaAction.OnOpenClicked)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.uiState.value.isOpened)
        assertFalse(model.uiState.value.enabled)
        assertTrue(model.sideEffect.replayCache.contains(QuameRaSideEffect.OnDisableClicked))
    }
}
