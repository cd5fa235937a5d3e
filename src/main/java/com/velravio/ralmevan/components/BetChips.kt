package com.velravio.ralmevan.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.velravio.commons.views.adapters.ChipListAdapter
import com.velravio.sglibrary.databinding.BetChipLayoutBinding

/**
 * Spin-match's stake chips with the game's minimum and maximum stake. The chip last tapped is the
 * one a tap on a pick places ([selectedChip]; the first chip until one is tapped).
 */
class BetChips @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var binding: BetChipLayoutBinding? = BetChipLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val adapter = ChipListAdapter(onChip = { selectedChip = it }, onGift = {})
    var selectedChip: Double? = null
        private set

    init {
        binding?.chipList?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding?.chipList?.adapter = adapter
    }

    fun setChips(chips: List<Double>) {
        adapter.submit(chips)
        selectedChip = chips.firstOrNull()
    }

    /** With [stake] on the board, the chips over what is left of [balance] are shown at half opacity. */
    fun updateChipItem(stake: Double, balance: Double) {
        adapter.maxAmount = balance - stake
        adapter.notifyDataSetChanged()
    }

    /** Whether the chips take taps. */
    fun updateButtonClick(enabled: Boolean) {
        adapter.chipEnable = enabled
    }
}
