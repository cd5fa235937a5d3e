/*
 * Shows a grid of number cells, pairing each number with a colour name at the same position.
 * numberList sets the item count: a null list shows no cells, and a null entry shows "-". A
 * non-null colorList shorter than numberList makes binding throw IndexOutOfBoundsException.
 */
package com.velravio.soldevo.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.sglibrary.databinding.NumberGridItemBinding

class SgSoldeVoStatsAdapter(private val numberList: List<String>?, private val colorList: List<String>?) :
    RecyclerView.Adapter<SgSoldeVoStatsAdapter.NumberGridViewHolder>() {

    override fun getItemCount(): Int {
        return numberList?.size ?: 0
    }

    override fun onBindViewHolder(holder: NumberGridViewHolder, position: Int) {
        val number = numberList?.get(position)
        val color = colorList?.get(position)
        return holder.bind(number, color)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberGridViewHolder {
        val binding = NumberGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NumberGridViewHolder(binding)
    }

    class NumberGridViewHolder(private val binding: NumberGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(number: String?, color: String?) {
            binding.number.text = number ?: "-"
            // Only "RED" and "BLACK" get their own colours; any other value, including null, falls
            // back to the third colour resource.
            val colorInt: Int = when (color) {
                "RED" -> binding.root.context.getColor(R.color.sg_color_e41826)
                "BLACK" -> binding.root.context.getColor(R.color.sg_color_1c1e25)
                else -> binding.root.context.getColor(R.color.sg_color_109737)
            }
            binding.number.setBackgroundColor(colorInt)
        }
    }
}
