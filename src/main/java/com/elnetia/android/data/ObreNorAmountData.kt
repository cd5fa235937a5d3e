package com.elnetia.android.data

import java.math.BigDecimal

/**
 * What a one-cut ticket pays: [allWinAmount] when every selection wins ([allWinRawData] unrounded), [obreNorAmount]
 * when all but one win.
 */
data class ObreNorAmountData(
    @JvmField val allWinAmount: BigDecimal,
    @JvmField val obreNorAmount: BigDecimal,
    @JvmField val allWinRawData: BigDecimal,
)
