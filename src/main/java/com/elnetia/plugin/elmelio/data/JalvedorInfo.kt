package com.elnetia.plugin.elmelio.data

import java.math.BigDecimal

/** The bet slip's totals for a ticket: its stake and the highest total odds of its selections. */
data class JalvedorInfo(
    @JvmField var stake: BigDecimal = BigDecimal.ZERO,
    @JvmField var maxTotalOdds: BigDecimal = BigDecimal.ZERO,
)
