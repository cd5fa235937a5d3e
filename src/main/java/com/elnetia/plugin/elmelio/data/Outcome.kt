package com.elnetia.plugin.elmelio.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * An outcome of a [Market] with its odds (a decimal string, as sent).
 */
data class Outcome(
    @SerializedName("id") @JvmField var id: String = "",
    @SerializedName("desc") @JvmField var desc: String? = null,
    @SerializedName("odds") @JvmField var odds: String? = null,
    @SerializedName("probability") @JvmField var probability: String? = null,
    @SerializedName("isActive") @JvmField var isActive: Int = 1
) {
    /** The sign of the last odds change the bet slip saw: 0 unchanged, below 0 dropped, above 0 rose. */
    @Transient @JvmField var oddsChangesFlag: Int = 0

    fun getMatchOdds(): String = odds.orEmpty()

    fun getMatchOddsInBigDecimal(): BigDecimal = odds?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    fun getMatchOddsProbabilityInDouble(): Double = probability?.toDoubleOrNull() ?: 0.0
}
