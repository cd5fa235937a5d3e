/*
 * Binds one biggest-coefficient result into a RecyclerView row. The companion factory inflates the
 * row binding and wraps it in a holder; the adapter then calls fillDetails for each position.
 * fillDetails writes the update date and the formatted house coefficient, tints the coefficient
 * chip by its numeric value, and passes the round id to the adapter's listener when fairness is
 * tapped.
 */
package com.velravio.pingpong.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.DateUtility
import com.velravio.commons.utils.Utility
import com.velravio.pingpong.components.ShFairness
import com.velravio.pingpong.remote.models.BiggestResponse
import com.velravio.pingpong.utils.CoefficientDisplay
import com.velravio.pingpong.views.adapter.BiggestCoeffAdapter
import com.velravio.sglibrary.databinding.ShBiggestCoefficientItemBinding
import extensions.colorStateList

class BiggestCoeffViewHolder(val context:Context,val binding:ShBiggestCoefficientItemBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

    lateinit var dialog: ShFairness

    fun fillDetails(data: BiggestResponse, itemClickListener: BiggestCoeffAdapter.ItemClickListener) {
        binding.date.text = DateUtility.getDateComplete(data.updateTime)
        binding.biggestParentLayout.setBackgroundColor(context.getColor(R.color.pp_ham_menu_header_color))
        try {
            val multiplierValue = data.houseCoefficient.toDouble()
            // Values that would print in exponential notation are shown with two fixed decimals
            if(Utility.isExponentialValue(multiplierValue)){
                binding.coeff.text = context.getString(R.string.coeff, String.format(VelraVioManager.locale,"%.2f", multiplierValue))
            }else{
                binding.coeff.text = context.getString(R.string.coeff, multiplierValue.toString())
            }
        } catch (e: Exception) {
            // Unparseable coefficients are shown as the raw response text.
            binding.coeff.text = context.getString(R.string.coeff, data.houseCoefficient)
        }
        // The chip tint is set only when the coefficient parses as a number.
        data.houseCoefficient.toDoubleOrNull()?.let {
            binding.coeff.backgroundTintList = colorStateList(
                CoefficientDisplay.getChipColor(it),context)
        }
        binding.fairness.setOnClickListener {
            itemClickListener.onItemClick(data.roundId)
        }
    }

    companion object {
        fun from(parent: ViewGroup, context: Context): BiggestCoeffViewHolder {

            // attachToRoot is false because RecyclerView attaches the row view itself.
            val binding = ShBiggestCoefficientItemBinding.inflate(LayoutInflater.from(parent.context),parent, false)

            return BiggestCoeffViewHolder(context,binding)
        }
    }



}
