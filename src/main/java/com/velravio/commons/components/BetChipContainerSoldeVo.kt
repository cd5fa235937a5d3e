package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.adapters.ChipListAdapter
import com.velravio.sglibrary.databinding.SgBetChipContainerSoldevoBinding

/**
 * Spin-to-win's chip row: a chip per stake value (and the free-bet gift chip, value -1), the selected tile's minimum
 * and maximum stake. It keeps the stake last shown ([betAmountStake]) and the player's balance ([userBalance]) that
 * the board checks a chip against.
 */
class BetChipContainerSoldeVo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val binding = SgBetChipContainerSoldevoBinding.inflate(LayoutInflater.from(context), this)
    private var onChip: (Double) -> Unit = {}
    private var onGift: (Boolean) -> Unit = {}
    private var onBetAmountAdd: (Long) -> Unit = {}
    private val adapter = ChipListAdapter({ onChip(it) }, { if (fbgEnabled) onGift(it) })
    private var fbgEnabled = false
    private var fbgAvailable = false

    /** The stake last set on the row. */
    var betAmountStake: Double = 0.0
        private set

    /** The player's balance, which a chip may not take the stakes past. */
    var userBalance: Double = 0.0

    init {
        binding.betchipListview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.betchipListview.adapter = adapter
    }

    fun setChipListener(chip: (Double) -> Unit) {
        onChip = chip
    }

    fun setFbgClickListener(listener: (Boolean) -> Unit) {
        onGift = listener
    }

    fun setBetAmountAddListener(listener: (Long) -> Unit) {
        onBetAmountAdd = listener
    }

    fun setChipList(chips: List<Double>?) = adapter.submit(chips)

    fun notifyDataChanged(chips: List<Double>?) = adapter.submit(chips)

    /** The chips offered (the gift chip's -1 left out). */
    fun getBetList(): List<Double> = adapter.chips.filter { it != -1.0 }

    /** The stake now on the selected tile and its maximum: chips above what the tile still takes are dimmed. */
    fun setBetAmount(amount: Double, max: Double) {
        betAmountStake = amount
        adapter.maxAmount = if (max > 0.0) max - amount else null
        adapter.notifyDataSetChanged()
    }

    fun setMinMaxChip(min: Double, max: Double) {
        binding.minAmount.text = AmountFormat.amountDisplay(min)
        binding.maxAmount.text = AmountFormat.amountDisplay(max)
    }

    fun setIfFbgAvailable(available: Boolean) {
        fbgAvailable = available
    }

    fun enableDisableFbgChip(enabled: Boolean) {
        fbgEnabled = enabled && fbgAvailable
    }

    fun setScrollPosition(position: Int) {
        binding.betchipListview.scrollToPosition(position)
    }

    fun setColor(colorRes: Int) {
        adapter.chipColor = context.getColor(colorRes)
        adapter.notifyDataSetChanged()
    }

    fun enableDisableChipContainer(enabled: Boolean, alpha: Float) {
        adapter.chipEnable = enabled
        binding.betchipListview.alpha = alpha
    }

    fun disableAllChips() {
        adapter.chipEnable = false
    }
}
