/*
 * Checks the AmountFormat helpers and Utility.round against fixed inputs. The inputs cover comma
 * grouping, cutting rather than rounding on display, short K and M chip forms, trailing zero
 * handling, and cutting a balance to a length limit.
 */
package com.velravio.commons.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AmountFormatTest {

    @Test
    fun displayedAmountsAreGroupedAndNeverRoundedUp() {
        // 1234.569 shows as 1,234.56. The third decimal is dropped, not rounded up to .57.
        assertEquals("1,234.56", AmountFormat.amountDisplay(1234.569))
        // A null amount shows as 0.00 rather than failing.
        assertEquals("0.00", AmountFormat.amountDisplay(null))
        // Utility.round does round half up: 2.345 gives 2.35. This differs from amountDisplay's
        // cut.
        assertEquals("2.35", Utility.round(2.345))
        assertEquals("1,000,000.00", AmountFormat.addCommas(1_000_000.0))
    }

    @Test
    fun commasGoIntoTheWholePartOfATextAmountOnly() {
        // Only the part before the dot is grouped: 12345 becomes 12,345 and .5 is kept as given. A
        // minus sign stays in front of the grouped digits, and three digits get no comma.
        assertEquals("12,345.5", AmountFormat.addCommas("12345.5"))
        assertEquals("-1,234", AmountFormat.addCommas("-1234"))
        assertEquals("999", AmountFormat.addCommas("999"))
        // The spin-limit form groups the whole part and drops the .0 decimal: 1000.0 gives 1,000.
        assertEquals("1,000", AmountFormat.addCommasSpinLimit("1000.0"))
    }

    @Test
    fun shortFormsDropWhatTheyDoNotShow() {
        assertEquals("500", AmountFormat.chipAmountFormat(500))
        // 1000 shows as 1K and 2,500,000 as 2.5M. Amounts below 1000 show in full.
        assertEquals("1K", AmountFormat.chipAmountFormat(1000))
        assertEquals("2.5M", AmountFormat.chipAmountFormat(2_500_000))
        // 2.50 loses its trailing zero, while trailingOneDecimalZero keeps one decimal, so 5.0
        // stays 5.0.
        assertEquals("2.5", AmountFormat.removeExtraZeros(2.50))
        assertEquals("5.0", AmountFormat.trailingOneDecimalZero(5.0))
    }

    @Test
    fun balancesBelowOneKeepTwoDecimalsAndLongOnesAreCut() {
        // A balance below one keeps two decimals, so 0.5 shows as 0.50.
        assertEquals("0.50", AmountFormat.formatBalance(0.5, 12))
        // With a limit of 5, the grouped 1,234,567.00 is cut to its first five characters, 1,234,
        // and .. is appended. With a limit of 12 the same balance shows in full.
        assertEquals("1,234..", AmountFormat.formatBalance(1234567.0, 5))
        assertEquals("1,234,567.00", AmountFormat.formatBalance(1234567.0, 12))
    }

    @Test
    fun aMissingBalanceShowsZero() {
        assertEquals("0.00", AmountFormat.formatBalance(null, 12))
    }
}
