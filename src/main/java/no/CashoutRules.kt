package no

import com.elnetia.plugin.elmelio.data.Bet
import com.elnetia.plugin.taxConfig.data.TaxConfig
import java.math.BigDecimal

/** When a bet's cash-out is held back. */
object CashoutRules {
    /** Held back when the tax of the sports setting would leave nothing of the bet's cash-out offer. */
    @JvmStatic
    fun isRestricted(bet: Bet, taxConfig: TaxConfig): Boolean {
        val offer = bet.cashOut?.getScaledMaxCashOutAmount(BigDecimal.ZERO) ?: return false
        return offer.signum() > 0 && taxConfig.calculateAmount(offer).signum() <= 0
    }
}
