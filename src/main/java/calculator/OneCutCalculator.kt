package calculator

import com.elnetia.android.data.ObreNorAmountData
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The one-cut payouts of a stake: every selection winning pays the stake at the total odds, one selection lost pays
 * it at the flexible (one-cut) odds; the bonus is added to both. Amounts are rounded down to the cent.
 */
object OneCutCalculator {

    @JvmStatic
    fun calculateAmount(flexOdds: BigDecimal, maxTotalOdds: BigDecimal, bonus: BigDecimal, stake: BigDecimal): ObreNorAmountData {
        val allWin = stake.multiply(maxTotalOdds).add(bonus)
        val obreNor = stake.multiply(flexOdds).add(bonus)
        return ObreNorAmountData(
            allWinAmount = allWin.setScale(2, RoundingMode.DOWN),
            obreNorAmount = obreNor.setScale(2, RoundingMode.DOWN),
            allWinRawData = allWin,
        )
    }
}
