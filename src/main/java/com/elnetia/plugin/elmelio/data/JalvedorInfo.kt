package com.elnetia.plugin.elmelio.data

import java.math.BigDecimal

/**
 * The bet slip's totals for a ticket: its stake and the highest total odds of its selections (what the one-cut
 * takes), and what the slip's calculator gives for the footer: the net win and its withholding tax (raw and as shown),
 * the lowest and highest potential win and payout, and the total odds as shown.
 */
data class JalvedorInfo(
    @JvmField var stake: BigDecimal = BigDecimal.ZERO,
    @JvmField var maxTotalOdds: BigDecimal = BigDecimal.ZERO,
) {
    var net: BigDecimal = BigDecimal.ZERO
    var displayNetWinText: String = ""
    var displayTaxText: String = ""
    var displayMultipleTotalOddsText: String = ""
    var maxNetWin: String = ""
    var maxWHTax: String = ""
    var minPotentialWin: BigDecimal = BigDecimal.ZERO
    var maxPotentialWin: BigDecimal = BigDecimal.ZERO
    var minPotentialPayout: BigDecimal = BigDecimal.ZERO
    var maxPotentialPayout: BigDecimal = BigDecimal.ZERO
}
