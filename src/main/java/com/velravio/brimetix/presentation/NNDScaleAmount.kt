package com.velravio.brimetix.presentation

import java.math.BigDecimal
import java.math.RoundingMode

/** An amount as a stake: two decimals. */
internal fun Double.toScaleBigDecimal(): BigDecimal = BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP)
