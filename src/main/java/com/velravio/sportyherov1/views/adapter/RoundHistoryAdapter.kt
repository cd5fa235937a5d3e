/*
 * Binds a fixed list of past-round chips. Each chip shows its raw coefficient followed by "x",
 * coloured by CoefficientDisplay from the parsed value, and a tap opens ShFairness for the chip's
 * id. setAnim turns on a fade-in for the chip at position 0 only.
 */
package com.velravio.sportyherov1.views.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.velravio.sglibrary.databinding.ShRoundHistoryItemBinding
import com.velravio.sportyherov1.components.ShFairness
import com.velravio.sportyherov1.viewmodels.CoefficientViewModel
import com.velravio.sportyherov2.remote.models.Coefficients
import com.velravio.sportyherov2.utils.CoefficientDisplay

/**
 * The previous rounds' multiplier chips, newest first, each in its multiplier's colour; a tap asks
 * opens that round's provably-fair proof.
 */
class RoundHistoryAdapter(
    private val context: Context,
    private val chips: List<Coefficients>,
    private val coefficientViewModel: CoefficientViewModel,
    private val lifecycleOwner: LifecycleOwner,
) : RecyclerView.Adapter<RoundHistoryAdapter.ChipHolder>() {
    private var animate = false

    class ChipHolder(val binding: ShRoundHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This does not notify the adapter and affects only rows bound afterwards, so the caller must
     * rebind for the fade to show.
     */
    fun setAnim(animate: Boolean) {
        this.animate = animate
    }

    override fun getItemCount() = chips.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(ShRoundHistoryItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = chips[position]
        // An unparsable coefficient falls back to 0.0 for the colour only; the text keeps the raw
        // string.
        val multiplier = chip.coefficient?.toDoubleOrNull() ?: 0.0
        holder.binding.coefficient.text = "${chip.coefficient}x"
        holder.binding.coefficient.setTextColor(context.getColor(CoefficientDisplay.getChipColor(multiplier)))
        // Holders are reused, so every other row resets alpha to 1; otherwise a recycled faded row
        // could stay invisible.
        holder.binding.coefficientLayout.alpha = if (animate && position == 0) 0f else 1f
        if (animate && position == 0) holder.binding.coefficientLayout.animate().alpha(1f).setDuration(300)
        // A chip without an id does nothing when tapped.
        holder.binding.root.setOnClickListener { chip.id?.let { ShFairness(context, coefficientViewModel, lifecycleOwner, it).fullDialog() } }
    }
}
