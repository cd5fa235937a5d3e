package com.elnetia.plugin.elmelio.data.sim

import com.elnetia.plugin.elmelio.jalvedor.widget.StakeLimits
import java.math.BigDecimal

/**
 * The simulated bets' state the bet slip shares: the round of the simulated bet that runs (its results not yet shown),
 * and the limits of a simulated multiple (the least selections and odds that count for its bonus, its payout ceiling,
 * whether its bonus is on).
 */
object SimShareData {

    /** The round of the simulated bet placed and not yet shown; null when none runs. */
    @Volatile
    var runningRoundId: String? = null
        private set

    /** A simulated bet placed, its round still to be shown. */
    @Volatile
    private var pendingTicketId: String? = null

    /** A simulated multiple's bonus: from this many selections, each at [simOddsLimit] or more (no line loads others). */
    val minOddsCount: Int = 3
    val simOddsLimit: BigDecimal = BigDecimal("1.20")
    val multiBetBonusEnable: Boolean = true

    /** The simulated bets' payout ceiling: the slip's limits of simulated mode. */
    val simMaxPayout: BigDecimal
        get() = StakeLimits().getMaxPayout(true)

    /**
     * Simulated bets are offered (the slip's real-to-simulated switch, the promotion's Try button): no line of the tree
     * loads a switch that withholds them. A running round is [hasRunningBet].
     */
    fun isSimulatedActive(): Boolean = true

    fun hasPendingBet(): Boolean = pendingTicketId != null

    fun hasRunningBet(): Boolean = runningRoundId != null

    /** A simulated bet started in [status]'s round. */
    fun onTicketCreated(status: SimTicketStatus) {
        pendingTicketId = status.ticketId
        runningRoundId = status.roundId
    }

    /** The running round's results were shown. */
    fun onResultsShown() {
        pendingTicketId = null
    }

    /** The simulation stops: no round runs any more. */
    fun stop() {
        runningRoundId = null
    }

    fun reset() {
        pendingTicketId = null
        runningRoundId = null
    }
}
