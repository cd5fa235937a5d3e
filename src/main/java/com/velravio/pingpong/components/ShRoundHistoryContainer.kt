/*
 * Shows a horizontal row of past multipliers. It builds a new adapter straight from the response's
 * coefficient list, in the list's order. Each chip shows the value followed by "x", coloured by
 * the chip colour for that value.
 */
package com.velravio.pingpong.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velravio.pingpong.remote.models.PreviousMultiplierResponse
import com.velravio.pingpong.utils.CoefficientDisplay
import com.velravio.sglibrary.databinding.PpRoundHistoryLayoutBinding
import com.velravio.sglibrary.databinding.ShRoundHistoryItemBinding

/** The row of previous rallies' multipliers above the table, newest first, each chip in its multiplier's colour. */
class ShRoundHistoryContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: PpRoundHistoryLayoutBinding = PpRoundHistoryLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each call swaps in a new layout manager and adapter, so the whole row is replaced by the
     * latest response, not merged with the previous one.
     */
    fun setChips(previous: PreviousMultiplierResponse) {
        val chips = previous.coefficients
        binding.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = chips.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ShRoundHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false).root) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Re-binds the recycled item view to reach its text view on every bind.
                val chip = ShRoundHistoryItemBinding.bind(holder.itemView)
                chip.coefficient.text = "${chips[position].coefficient}x"
                // A missing or unparsable coefficient is coloured as 0.0.
                chip.coefficient.setTextColor(context.getColor(CoefficientDisplay.getChipColor(chips[position].coefficient?.toDoubleOrNull() ?: 0.0)))
            }
        }
    }
}
