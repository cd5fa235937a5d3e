/*
 * Binds one row of a biggest-coefficient list: the update date, the coefficient text, a color
 * picked from the coefficient's numeric value, and a fairness click that reports the row's round
 * id. The companion factory inflates the row binding, and fillDetails is called each time the row
 * is bound.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.DateUtility
import com.velravio.commons.utils.Utility
import com.velravio.sglibrary.databinding.ShBiggestCoefficientItemV2Binding
import com.velravio.sportyherov2.components.ShFairness
import com.velravio.sportyherov2.remote.models.BiggestResponse
import com.velravio.sportyherov2.utils.CoefficientDisplay
import com.velravio.sportyherov2.views.adapter.BiggestCoeffAdapter

class BiggestCoeffViewHolder(val context: Context, val binding: ShBiggestCoefficientItemV2Binding) :
    RecyclerView.ViewHolder(binding.root) {

    lateinit var dialog: ShFairness

    fun fillDetails(data: BiggestResponse, itemClickListener: BiggestCoeffAdapter.ItemClickListener) {
        binding.date.text = DateUtility.getDateComplete(data.updateTime)
        try {
            val coefficient = data.houseCoefficient.toDouble()
            // Values that would print in exponent notation are shown with two decimals instead
            if (Utility.isExponentialValue(coefficient)) {
                binding.coeff.text = context.getString(R.string.coeff, String.format(VelraVioManager.locale, "%.2f", coefficient))
            } else {
                binding.coeff.text = context.getString(R.string.coeff, coefficient.toString())
            }
        } catch (e: Exception) {
            // Unparseable coefficients are shown exactly as received.
            binding.coeff.text = context.getString(R.string.coeff, data.houseCoefficient)
        }
        // The color is set only when the text parses, so non-numeric values keep the view's
        // existing color.
        data.houseCoefficient.toDoubleOrNull()?.let {
            binding.coeff.setTextColor(context.getColor(CoefficientDisplay.getChipColorForSh(it)))
        }
        // Setting the listener on every bind replaces the old one, so the click reports this
        // item's round id.
        binding.fairness.setOnClickListener {
            itemClickListener.onItemClick(data.roundId)
        }
    }

    companion object {
        fun from(parent: ViewGroup, context: Context): BiggestCoeffViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // The view is not attached here because RecyclerView attaches it itself.
            val binding = ShBiggestCoefficientItemV2Binding.inflate(layoutInflater, parent, false)
            return BiggestCoeffViewHolder(context, binding)
        }
    }

}
