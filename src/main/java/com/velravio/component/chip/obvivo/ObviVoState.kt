package com.velravio.component.chip.obvivo

import com.velravio.common.framework.StableBigDecimal
import com.velravio.common.framework.StableBigDecimalRange
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @sliderMax value, which is the upper bound of the slider range: the user wallet when it lies within min..max,
 *       otherwise max
 * @step value, which is the minimum update amount, calculated as 1/100 of the distance between min and sliderMax
 * @chipsList immutable list of chips
 */
data class ObviVoState(
    val min: StableBigDecimal = StableBigDecimal.ZERO,
    val max: StableBigDecimal = StableBigDecimal.ZERO,
    val value: StableBigDecimal = StableBigDecimal.ZERO,
    val hasGift: Boolean = false,
    val userWallet: StableBigDecimal = StableBigDecimal.ZERO,
    val chipsList: PersistentList<StableBigDecimal> = persistentListOf(),
) {
    /**
     * Wallet caps the slider only inside min..max; otherwise max is the bound, e.g. min 1, max
     * 100, wallet 40 gives 40, wallet 500 gives 100.
     */
    val sliderMax: StableBigDecimal = if (userWallet >= min && StableBigDecimalRange(min, max).contains(userWallet)) {
        userWallet
    } else {
        max
    }

    /**
     * abs keeps the step non-negative; HALF_EVEN keeps the dividend's scale, so min 1.00 and
     * sliderMax 40.00 give step 0.39.
     */
    val step: StableBigDecimal =
        (sliderMax - min).abs().div(StableBigDecimal(BigDecimal.valueOf(100)))
}
