package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.pingpong.utils.PpConstants
import com.velravio.sglibrary.databinding.PpBetComponentBinding
import com.velravio.sportyherov1.components.ShBetContainer.Companion.payout
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One of ping-pong's two bet slots: the stake (typed, stepped with plus and minus, or one of the
 * quick amounts), the auto cash-out, the bet button, and while the rally runs, the cash-out button
 * with what the bet pays at the current multiplier.
 */
class ShBetContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** What the slot asks its game to do. */
    interface Listener {
        fun onPlaceBet(slot: ShBetContainer, stake: Double?, autoCashout: String?)

        fun onCashOut(slot: ShBetContainer)
    }

    enum class State { IDLE, WAITING, ONGOING }

    val binding: PpBetComponentBinding = PpBetComponentBinding.inflate(LayoutInflater.from(context), this, true)

    /** The bet of this slot once the server took it, and its round. */
    var betId: Long? = null
    var roundId: Long? = null
    var stake: Double = 0.0
        private set
    var state = State.IDLE
        private set

    private var minStake = 0.0
    private var maxStake = Double.MAX_VALUE

    /** Sets the stake limits and quick amounts of the game and the slot's starting stake. */
    fun setup(min: Double, max: Double, default: Double, chips: List<Double>?, listener: Listener) {
        minStake = min
        maxStake = max
        binding.minText.text = AmountFormat.formatBalance(min, 12)
        binding.maxText.text = AmountFormat.formatBalance(max, 12)
        setStakeText(default)
        listOf(binding.hintAmount1, binding.hintAmount2, binding.hintAmount3, binding.hintAmount4)
            .zip(chips.orEmpty()) { view, chip ->
                view.text = AmountFormat.formatBalance(chip, 12)
                view.setOnClickListener { setStakeText(chip) }
            }
        binding.min.setOnClickListener { setStakeText(minStake) }
        binding.max.setOnClickListener { setStakeText(maxStake) }
        binding.plusLayout.setOnClickListener { step(1) }
        binding.minusLayout.setOnClickListener { step(-1) }
        binding.nortaDexToggle.setOnStateChange { on -> binding.nortaDexToggle.setStatus(on) }
        binding.zalnoTixToggle.setOnStateChange { on -> binding.zalnoTixToggle.setStatus(on) }
        binding.cashoutAmount.text = PpConstants.AUTO_CASHOUT_DEFAULT
        binding.placeBet.setOnClickListener { listener.onPlaceBet(this, typedStake(), autoCashout()) }
        binding.cashoutButton.setOnClickListener { listener.onCashOut(this) }
        show(State.IDLE)
    }

    /** The typed stake, or null when none is typed. */
    fun typedStake(): Double? = binding.amount.text?.toString()?.replace(",", "")?.trim()?.toDoubleOrNull()

    fun setStakeText(amount: Double) {
        binding.amount.text = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /** The auto cash-out multiplier when it is on. */
    fun autoCashout(): String? = if (binding.nortaDexToggle.status) {
        binding.cashoutAmount.text?.toString()?.takeIf { it.isNotBlank() } ?: PpConstants.EMPTY_CASH_OUT_DEFAULT
    } else {
        null
    }

    private fun step(direction: Int) {
        val current = typedStake() ?: minStake
        setStakeText((current + direction * minStake).coerceIn(minStake, maxStake))
    }

    /** The server took the bet: it waits for its round. */
    fun betPlaced(betId: Long?, roundId: Long?, stake: Double) {
        this.betId = betId
        this.roundId = roundId
        this.stake = stake
        show(State.WAITING)
    }

    /** The rally runs at [multiplier]: a bet of this round can be cashed out for stake x multiplier. */
    fun onMultiplier(roundId: Long?, multiplier: Double) {
        if (state == State.IDLE || betId == null || roundId != this.roundId) return
        show(State.ONGOING)
        binding.cashoutButton.text = context.getString(R.string.sg_cashout_button_amount, AmountFormat.formatBalance(payout(stake, multiplier), 12))
    }

    /** The bet is over (cashed out or lost): the slot takes a new bet. */
    fun reset() {
        betId = null
        roundId = null
        stake = 0.0
        show(State.IDLE)
    }

    private fun show(state: State) {
        this.state = state
        binding.placeBet.visibility = if (state == State.IDLE) View.VISIBLE else View.GONE
        binding.waitingButton.visibility = if (state == State.WAITING) View.VISIBLE else View.GONE
        binding.cashoutLayout.visibility = if (state == State.ONGOING) View.VISIBLE else View.GONE
    }
}
