package com.velravio.crash

import androidx.compose.runtime.mutableStateOf
import com.velravio.crash.components.util.checkPlaceBetCondition
import com.velravio.crash.remote.models.DetailResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrashStakeRulesTest {

    @Test
    fun theStakeIsHeldWithinItsLimitsAndTheCashOutUnderTheMaximumPayout() {
        val limits = DetailResponse(minAmount = 10.0, maxAmount = 10000.0, maxPayoutAmount = 1000.0)
        val stake = mutableStateOf(0.0)
        val text = mutableStateOf("0.5x")
        val cashOut = mutableStateOf("0.5")
        // an empty stake takes the minimum, a cash-out under 1.01 is raised to it
        checkPlaceBetCondition(limits, stake, text, cashOut)
        assertEquals(10.0, stake.value, 0.0)
        assertEquals("1.01" to "1.01x", cashOut.value to text.value)

        // 400 at 5x would pay over 1000: the cash-out comes down to 2.50
        stake.value = 400.0
        text.value = "5x"
        cashOut.value = "5"
        checkPlaceBetCondition(limits, stake, text, cashOut)
        assertEquals("2.50" to "2.50x", cashOut.value to text.value)

        // a stake over the maximum is cut to it
        stake.value = 20000.0
        checkPlaceBetCondition(limits.copy(maxPayoutAmount = 1_000_000.0), stake, text, cashOut)
        assertEquals(10000.0, stake.value, 0.0)
    }
}
