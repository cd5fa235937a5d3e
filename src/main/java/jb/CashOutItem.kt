package jb

import com.elnetia.plugin.elmelio.data.Bet

/** A bet of the cash-out list, with the row it came from once it was loaded again for a cash-out. */
data class CashOutItem(@JvmField val bet: Bet, val wrapper: CashOutWrapper? = null) {
    val id: String get() = bet.id
}
