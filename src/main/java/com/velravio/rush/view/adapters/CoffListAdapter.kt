/*
 * Shows a list of coefficient results, newest first, in a RecyclerView. Callers push a new result
 * with addItem, which inserts at position 0, then call removeLastItem to cap the list. Each bind
 * writes the rounded coefficient with an "X" suffix, colours it green or red by the won flag, and
 * replays a scale animation.
 */
package com.velravio.rush.view.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.utils.Utility
import com.velravio.rush.model.response.RushCoeffListResponse
import com.velravio.sglibrary.databinding.RushCoeffListBinding

class CoffListAdapter(
    private val data : ArrayList<RushCoeffListResponse>):
    RecyclerView.Adapter<CoffListAdapter.RushCoeffListViewHolder>() {
    /**
     * Reassigned on every onCreateViewHolder, so it only refers to the most recently inflated row;
     * each holder keeps its own binding.
     */
    private lateinit var binding : RushCoeffListBinding
    fun addItem(newData: RushCoeffListResponse) {
        data.add(0, newData)
        // Only position 0 is announced; the existing rows shift down by one without being rebound.
        notifyItemInserted(0)
    }

    override fun onBindViewHolder(holder: RushCoeffListViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RushCoeffListViewHolder {
        binding = RushCoeffListBinding.inflate(LayoutInflater.from((parent.context)), parent, false)
        return RushCoeffListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Trims only when more than 10 entries exist. Called once after each addItem, this keeps the
     * list at 10: an 11th insert is followed by one removal.
     */
    fun removeLastItem() {
        if (data.size != 0) {
            if (data.size > 10) {
                data.removeAt(data.size - 1)
                // After the removal, size equals the old last index. For example, 11 items drop to
                // 10, and position 10 is reported as removed.
                notifyItemRemoved(data.size)
            }
        }
    }


    inner class RushCoeffListViewHolder(
        private val binding: RushCoeffListBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(data: RushCoeffListResponse) {
            binding.userCoeff.text = "${Utility.round(data.houseCoefficient)} X"
            binding.userCoeff.setTextColor(
                if (data.isWon) {
                    binding.root.context.getColor(R.color.sg_rush_coeff_green)
                } else {
                    binding.root.context.getColor(R.color.sg_rush_coeff_red)
                }
            )

            // Starts on every bind, including rebinds of recycled rows, so rows scrolled back into
            // view animate again.
            binding.parentLayout.startAnimation(
                AnimationUtils.loadAnimation(
                    binding.root.context,
                    R.anim.rush_coeff_list_scale
                )
            )
        }

    }
}
