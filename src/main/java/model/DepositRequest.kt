package model

import java.math.BigDecimal

/** A mobile-money deposit: the number charged, the amount (minor units), the channel id and name. */
data class DepositRequest(val mobile: String?, val amount: BigDecimal, val buss: Int, val payChCode: String)
