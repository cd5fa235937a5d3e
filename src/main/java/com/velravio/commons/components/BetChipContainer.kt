package com.velravio.commons.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.views.adapters.ChipListAdapter
import com.velravio.sglibrary.databinding.SgBetchipContainerBinding

/**
 * A game's chip row: a chip per stake value (and the gift chip), the minimum stake below it. Chips
 * above the maximum stake are dimmed; while the row is off, taps are ignored.
 */
class BetChipContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    val binding = SgBetchipContainerBinding.inflate(LayoutInflater.from(context), this)
    private var onChip: (Double) -> Unit = {}
    private var onGift: (Boolean) -> Unit = {}
    private val adapter = ChipListAdapter({ onChip(it) }, { onGift(it) })

    init {
        binding.betchipListview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.betchipListview.adapter = adapter
    }

    fun setChipListener(chip: (Double) -> Unit, gift: (Boolean) -> Unit) {
        onChip = chip
        onGift = gift
    }

    fun setChipList(chips: List<Double>?) = adapter.submit(chips)

    fun notifyDataChanged(chips: List<Double>?) = adapter.submit(chips)

    /** The stake range: chips above [max] are dimmed. */
    fun setBetAmount(min: Double?, max: Double?) {
        adapter.maxAmount = max
        adapter.notifyDataSetChanged()
    }

    fun setMinMaxChip(min: Double?, max: Double?) {
        binding.minAmount.text = AmountFormat.amountDisplay(min)
        setBetAmount(min, max)
    }

    fun setColor(colorRes: Int) = setColorByColor(context.getColor(colorRes))

    fun setColorByColor(color: Int) {
        adapter.chipColor = color
        adapter.notifyDataSetChanged()
    }

    fun setChipsClick(enabled: Boolean) {
        adapter.chipEnable = enabled
    }

    fun enableDisableChipContainer(enabled: Boolean, parcent: Float) {
        adapter.chipEnable = enabled
        binding.betchipListview.alpha = parcent
    }
}
