/*
 * Shows one top-coefficient win in a RecyclerView row: the nickname, the cashout coefficient on a
 * tinted chip, and the update date. The companion from() inflates the binding, and fillDetails
 * overwrites each field whenever a row is bound.
 */
package com.velravio.sportyherov1.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.DateUtility
import com.velravio.sglibrary.databinding.ShTopWinsCoefficientItemBinding
import com.velravio.sportyherov2.utils.CoefficientDisplay
import com.velravio.sportyherov2.remote.models.TopWinResponse
import androidx.core.content.ContextCompat
import java.text.DecimalFormat

class TopWinsCoeffViewHolder(val context: Context, val binding: ShTopWinsCoefficientItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun fillDetails(data: TopWinResponse) {
        binding.userName.text = data.nickName
        // This pattern has no grouping separator, so 1234.5 becomes "1234.50", unlike the grouped
        // format used for cashout rows.
        val df = DecimalFormat("#######.##",VelraVioManager.decimalFormatSymbols)   // setting up two decimal digits

        df.minimumFractionDigits = 2
        // A null coefficient leaves the coeff resource filled with an empty string.
        binding.coeff.text = context.getString(R.string.coeff, data.cashoutCoefficient?.let { df.format(it.toDouble()) } ?: "")
        // When updateTime is null the date text is cleared.
        binding.date.text = data.updateTime?.let { DateUtility.getDateComplete(it) } ?: ""
        data.cashoutCoefficient?.run {
            // The chip tint comes from CoefficientDisplay.getChipColor using the coefficient as a
            // double, and is only applied when a coefficient exists.
            binding.coeff.backgroundTintList = ContextCompat.getColorStateList(context, CoefficientDisplay.getChipColor(this.toDouble())) }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView adds the row view itself.
         */
        fun from(parent: ViewGroup, context: Context): TopWinsCoeffViewHolder {
            return TopWinsCoeffViewHolder(
                context, ShTopWinsCoefficientItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}
