package config

import java.math.BigDecimal

/**
 * The stakes the bet slip offers before the user sets their own: a default stake and three quick-add stakes (in
 * units). The favourite-settings stake page shows them for a stake the user has not set.
 */
class StakeConfig private constructor() {

    val defaultStake: BigDecimal = BigDecimal.valueOf(100)

    val quickAddStakes: List<BigDecimal> = listOf(BigDecimal.valueOf(50), BigDecimal.valueOf(100), BigDecimal.valueOf(500))

    companion object {
        private val shared by lazy { StakeConfig() }

        @JvmStatic
        fun getInstance(): StakeConfig = shared
    }
}
