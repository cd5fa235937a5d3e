/*
 * Binds one biggest-coefficient row: it shows the formatted update time, writes the house
 * coefficient into a chip tinted by its numeric value, and forwards taps on the fairness view to
 * the adapter's listener with the round id. Rows are created through from() and refilled by
 * fillDetails on each bind.
 */
package com.velravio.sportyherov1.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.DateUtility
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.ShBiggestCoefficientItemBinding
import com.velravio.sportyherov1.components.ShFairness
import com.velravio.sportyherov2.utils.CoefficientDisplay
import com.velravio.sportyherov1.views.adapter.BiggestCoeffAdapter
import com.velravio.sportyherov2.remote.models.BiggestResponse

import androidx.core.content.ContextCompat

class BiggestCoeffViewHolder(val context: Context, val binding: ShBiggestCoefficientItemBinding) : RecyclerView.ViewHolder(binding.root) {

    lateinit var dialog: ShFairness

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        fun from(parent: ViewGroup, context: Context): BiggestCoeffViewHolder {
            return BiggestCoeffViewHolder(
                context, ShBiggestCoefficientItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }

    fun fillDetails(data: BiggestResponse, itemClickListener: BiggestCoeffAdapter.ItemClickListener) {
        binding.date.text = DateUtility.getDateComplete(data.updateTime)
        try {
            val houseCoefficient = data.houseCoefficient.toDouble()

            // Exponential values are shown with two fixed decimals instead
            if (Utility.isExponentialValue(houseCoefficient)) {
                // %.2f prints in plain notation, so 1.5E7 becomes 15000000.00, with the decimal
                // separator of VelraVioManager.locale.
                val format = String.format(VelraVioManager.locale, "%.2f", houseCoefficient)
                binding.coeff.text = context.getString(R.string.coeff, format.toString())
            } else {
                // Double.toString turns "3" into "3.0".
                binding.coeff.text =
                    context.getString(R.string.coeff, houseCoefficient.toString())
            }
        }
        catch (ex: Exception) {
            binding.coeff.text = context.getString(R.string.coeff, data.houseCoefficient)
        }
        // The tint is set only when the text parses; otherwise the chip keeps its earlier tint,
        // which a recycled row may carry from another item.
        data.houseCoefficient.toDoubleOrNull()?.let {
            binding.coeff.backgroundTintList =
                ContextCompat.getColorStateList(context, CoefficientDisplay.getChipColor(it))
        }

        // The listener is replaced on each bind, so the captured roundId belongs to the current
        // item.
        binding.fairness.setOnClickListener {
            itemClickListener.onItemClick(data.roundId)
        }
    }
}
