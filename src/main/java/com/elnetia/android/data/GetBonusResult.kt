package com.elnetia.android.data

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The server's multiple or system bonus for the bet slip: for which bet type, whether there is one, its lowest and
 * highest amount, and whether the factor calculation stopped (the slip then stops asking).
 */
data class GetBonusResult(
    @SerializedName("betType") @JvmField var betType: Int = 0,
    @SerializedName("isExistBonus") @JvmField var isExistBonus: Boolean = false,
    @SerializedName("minBonus") @JvmField var minBonus: BigDecimal = BigDecimal.ZERO,
    @SerializedName("maxBonus") @JvmField var maxBonus: BigDecimal = BigDecimal.ZERO,
    @SerializedName("isFactorCalculationStop") @JvmField var isFactorCalculationStop: Boolean = false,
)
