package com.velravio.landenex.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.velravio.aggregator.R
import com.velravio.commons.utils.AmountFormat
import com.velravio.landenex.model.response.DetailResponse
import com.velravio.landenex.util.Constant
import com.velravio.sglibrary.databinding.BetComponentBinding
import com.velravio.sportyherov1.components.ShBetContainer.Companion.payout
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * One rocket's bet slot: the stake (typed, stepped with plus and minus, or a quick amount), its auto cash-out, the
 * bet button, and while the bet rides, the cash-out button with what it pays at the rocket's multiplier.
 */
class BetContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** What the slot asks its game to do. */
    interface Listener {
        fun onPlaceBet(slot: BetContainer, stake: Double?, autoCashout: Double?)

        fun onCashOut(slot: BetContainer)
    }

    enum class State { IDLE, WAITING, ONGOING }

    val binding: BetComponentBinding = BetComponentBinding.inflate(LayoutInflater.from(context), this, true)

    var rocketType: String = Constant.RED_ROCKET
        private set
    var betId: Long? = null
        private set
    var roundId: Long? = null
        private set
    var stake: Double = 0.0
        private set
    var state = State.IDLE
        private set

    private var min = 0.0
    private var max = Double.MAX_VALUE

    /** Sets the slot's rocket, its limits and quick amounts, and the starting stake. */
    fun setup(rocketType: String, name: String, details: DetailResponse, listener: Listener) {
        this.rocketType = rocketType
        min = details.minStake
        max = details.maxStake
        binding.rocketName.text = name
        binding.minText.text = AmountFormat.formatBalance(min, 12)
        binding.maxText.text = AmountFormat.formatBalance(max, 12)
        setStake(details.defaultStake)
        listOf(binding.hintAmount1, binding.hintAmount2, binding.hintAmount3, binding.hintAmount4)
            .zip(details.chips.orEmpty()) { view, chip ->
                view.text = AmountFormat.formatBalance(chip, 12)
                view.setOnClickListener { setStake(chip) }
            }
        binding.min.setOnClickListener { setStake(min) }
        binding.max.setOnClickListener { setStake(max) }
        binding.plusLayout.setOnClickListener { setStake(((typedStake() ?: min) + min).coerceIn(min, max)) }
        binding.minusLayout.setOnClickListener { setStake(((typedStake() ?: min) - min).coerceIn(min, max)) }
        binding.cross.setOnClickListener { binding.amount.text = "" }
        binding.cashoutAmount.text = Constant.AUTO_CASHOUT_DEFAULT
        binding.nortaDexToggle.setOnStateChange { binding.nortaDexToggle.setStatus(it) }
        binding.zalnoTixToggle.setOnStateChange { binding.zalnoTixToggle.setStatus(it) }
        binding.placeBet.setOnClickListener { listener.onPlaceBet(this, typedStake(), autoCashout()) }
        binding.cashoutButton.setOnClickListener { listener.onCashOut(this) }
        show(State.IDLE)
    }

    /** The typed stake, or null when none is typed. */
    fun typedStake(): Double? = binding.amount.text?.toString()?.replace(",", "")?.trim()?.toDoubleOrNull()

    fun setStake(amount: Double) {
        binding.amount.text = BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString()
    }

    /** The auto cash-out multiplier while it is on. */
    fun autoCashout(): Double? = if (binding.nortaDexToggle.isOn) {
        (binding.cashoutAmount.text?.toString()?.toDoubleOrNull() ?: Constant.EMPTY_CASHOUT_DEFAULT.toDouble())
    } else {
        null
    }

    /** The server took the bet: it waits for its round. */
    fun betPlaced(betId: Long, roundId: Long?, stake: Double) {
        this.betId = betId
        this.roundId = roundId
        this.stake = stake
        show(State.WAITING)
    }

    /** The round runs and the rocket flies at [multiplier]: a riding bet of it can be cashed out. */
    fun onMultiplier(roundId: Long?, multiplier: Double) {
        if (betId == null || roundId != this.roundId) return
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
