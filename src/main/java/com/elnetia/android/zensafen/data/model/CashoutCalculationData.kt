/*
 * Cash-out configuration whose getSetting picks a factor setting for a tvf. ladderMode decides
 * which neighbor is chosen when the tvf falls between two settings. createDefault gives a
 * disabled, empty configuration, for which getSetting returns null.
 */
package com.elnetia.android.zensafen.data.model

import androidx.annotation.Keep

@Keep
data class CashoutCalculationData(
    val isFeatureEnabled: Boolean,
    val cashOutFactorSettings: List<CashOutFactorSetting>,
    val ladderMode: Int,
    val minCashOutAmount: Double,
    val maxCashOutAmount: Double,
    val isUserCCFCheckPass: Boolean,
    val oddsTolerance: Float,
    val zeroMarginCashOutEnabled: Boolean
) {
    companion object {
        /**
         * Accepted ladderMode values. Any other value behaves like NEAREST_MODE.
         */
        private const val NEAREST_MODE = 0
        private const val LOWER_MODE = 1
        private const val UPPER_MODE = 2

        fun createDefault(): CashoutCalculationData {
            return CashoutCalculationData(
                false,
                emptyList(),
                0,
                0.0,
                0.0,
                false,
                0.0F,
                false
            )
        }
    }

    @Keep
    data class CashOutFactorSetting(val tvf: Long, val ddf: Long)

    /**
     * Sorts a copy of the list by tvf and clamps values outside the range to the end entries.
     * Otherwise it returns the first adjacent pair that brackets tvf, whatever the mode.
     */
    fun getSetting(tvf: Long): CashOutFactorSetting? {
        return when {
            cashOutFactorSettings.isEmpty() -> null
            // A single setting is returned whatever tvf is.
            cashOutFactorSettings.size == 1 -> cashOutFactorSettings.single()
            else -> {
                val settingSorted = cashOutFactorSettings.sortedBy { it.tvf }
                val size = settingSorted.size

                return when {
                    // Values outside the range ignore ladderMode.
                    tvf < settingSorted[0].tvf -> settingSorted[0]
                    tvf > settingSorted[size - 1].tvf -> settingSorted[size - 1]
                    else -> {
                        for (i in 0 until size - 1) {
                            val curItem = settingSorted[i]
                            val nextItem = settingSorted[i + 1]
                            when {
                                (tvf >= curItem.tvf && tvf <= nextItem.tvf) -> {
                                    return when (ladderMode) {
                                        NEAREST_MODE -> {
                                            val curResidual = tvf - curItem.tvf
                                            val nextResidual = nextItem.tvf - tvf
                                            // A tie goes to the upper entry: with tvf 10 and 20, a
                                            // tvf of 15 gives 5 < 5, which is false, so 20 is
                                            // chosen, while 14 gives 4 < 6, so 10 is chosen.
                                            if (curResidual < nextResidual) curItem else nextItem
                                        }
                                        LOWER_MODE -> curItem
                                        UPPER_MODE -> nextItem
                                        else -> {
                                            val curResidual = tvf - curItem.tvf
                                            val nextResidual = nextItem.tvf - tvf
                                            if (curResidual < nextResidual) curItem else nextItem
                                        }
                                    }
                                }
                            }
                        }
                        settingSorted[size - 1]
                    }
                }
            }
        }
    }
}
