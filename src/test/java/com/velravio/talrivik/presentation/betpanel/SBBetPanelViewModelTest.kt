/*
 * Each test gets a new SBBetPanelViewModel from a ViewModelStore, built with
 * Dispatchers.Unconfined and started at a stake of 100, with limits of 10 to 10,000, a step of 10
 * and presets of 10, 100 and 1,000. Tests send BetPanelEvent values to handelEvent, run the
 * Robolectric main looper so queued work finishes, and only then read the amount text from state
 * or the first action.
 */
package com.velravio.talrivik.presentation.betpanel

import android.os.Looper
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.velravio.common.framework.StableBigDecimal
import com.velravio.talrivik.presentation.SBBetAmount
import com.velravio.talrivik.presentation.SBBetPanelState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** Speedy bingo's stake panel: the stake it lets the player confirm, within the bet config's limits. */
@RunWith(RobolectricTestRunner::class)
class SBBetPanelViewModelTest {

    private val store = ViewModelStore()
    private lateinit var viewModel: SBBetPanelViewModel

    private fun bd(value: Long) = StableBigDecimal(BigDecimal.valueOf(value))

    @Before
    fun setUp() {
        viewModel = ViewModelProvider(store, viewModelFactory { initializer { SBBetPanelViewModel(Dispatchers.Unconfined) } })[SBBetPanelViewModel::class.java]
        viewModel.init(
            SBBetPanelState(
                currentAmount = SBBetAmount.Amount(bd(100)),
                defaultAmount = bd(100),
                maxAmount = bd(10000),
                minAmount = bd(10),
                stepAmount = bd(10),
                preDefined = persistentListOf(bd(10), bd(100), bd(1000)),
            ),
        )
        idle()
    }

    @After
    fun tearDown() = store.clear()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Casts the input state to its Amount case, so a test fails with ClassCastException if the
     * field is in any other case.
     */
    private val input get() = viewModel.state.value.amountInputState as AmountInputState.Amount

    /**
     * Blocks for up to 5,000 ms waiting for the first action; a timeout means nothing arrived, and
     * a first action other than ConfirmBetAmount fails the cast.
     */
    private fun confirmed(): SBBetAmount = runBlocking {
        withTimeout(5000) { (viewModel.action.first() as SBBetPanelAction.ConfirmBetAmount).amount }
    }

    @Test
    fun theStakeStepsWithinTheLimitsAndTheChosenOneIsConfirmed() {
        assertEquals("100.00", input.amount.text)
        assertEquals(listOf(false, true, false), viewModel.state.value.amountSelectionList.map { it.isSelected })

        // 100 plus the step of 10 gives 110.00.
        viewModel.handelEvent(BetPanelEvent.AddBetAmount)
        idle()
        assertEquals("110.00", input.amount.text)

        viewModel.handelEvent(BetPanelEvent.MaxBetAmount)
        // At 10,000, one more step would give 10,010, which is over the maximum.
        viewModel.handelEvent(BetPanelEvent.AddBetAmount)
        idle()
        // At the maximum, + changes nothing and is off.
        assertEquals("10,000.00", input.amount.text)
        assertFalse(input.canIncrement)
        assertTrue(input.canDecrement)

        // The preset is picked by its shown text, grouping comma included.
        viewModel.handelEvent(BetPanelEvent.SelectBetAmount("1,000"))
        viewModel.handelEvent(BetPanelEvent.Confirm)
        idle()
        val amount = confirmed()
        assertTrue(amount is SBBetAmount.Amount)
        // compareTo ignores scale where equals would not, so 1000 and 1000.00 count as equal.
        assertEquals(0, amount.amount.value.compareTo(BigDecimal.valueOf(1000L)))
    }

    @Test
    fun aTypedStakeBelowTheMinimumIsRaisedToItInsteadOfConfirmed() {
        viewModel.handelEvent(BetPanelEvent.EnableBetAmountInput)
        viewModel.handelEvent(BetPanelEvent.UpdateBetAmountField(TextFieldValue("5")))
        viewModel.handelEvent(BetPanelEvent.Confirm)
        idle()

        // 5 is under the minimum of 10, so Confirm raises the field to 10.00 instead of sending an
        // action.
        assertEquals("10.00", input.amount.text)
        // Reading the replay cache instead of waiting with first() keeps this check from blocking.
        assertTrue(viewModel.action.replayCache.isEmpty())

        // A typed stake over the maximum is cut to it as it is typed.
        viewModel.handelEvent(BetPanelEvent.EnableBetAmountInput)
        viewModel.handelEvent(BetPanelEvent.UpdateBetAmountField(TextFieldValue("20000")))
        idle()
        // Typed input is shown without the grouping comma that MaxBetAmount produced: 10000.00
        // here against 10,000.00.
        assertEquals("10000.00", input.amount.text)
    }

    @Test
    fun theGiftDialogGetsTheStakeThePlayerChose() {
        viewModel.handelEvent(BetPanelEvent.SelectBetAmount("1,000"))
        viewModel.handelEvent(BetPanelEvent.ClickGift)
        idle()

        // The dialog gets the stake as a Double, compared exactly with a delta of 0.0.
        assertEquals(1000.0, (viewModel.state.value.dialog as BetPanelDialog.GiftDialog).currentBetAmount, 0.0)
    }

    @Test
    fun aStakeUnderOneKeepsItsLeadingZero() {
        viewModel.handelEvent(BetPanelEvent.EnableBetAmountInput)
        viewModel.handelEvent(BetPanelEvent.UpdateBetAmountField(TextFieldValue("0.5")))
        idle()

        // 0.5 is under the minimum of 10, but with no Confirm it stays as typed and is not padded
        // to two decimals.
        assertEquals("0.5", input.amount.text)
    }
}
