/*
 * Fills one top-win row with the nickname, the coefficient and the update date. The holder is
 * created through from() and filled by fillDetails on each bind. The coefficient text is formatted
 * and colored through CoefficientDisplay in the same way as in the cashout row, but without digit
 * grouping.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velravio.aggregator.R
import com.velravio.commons.VelraVioManager
import com.velravio.commons.utils.DateUtility
import com.velravio.sglibrary.databinding.ShTopWinsCoefficientItemV2Binding
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.utils.CoefficientDisplay

import androidx.core.content.ContextCompat

import java.text.DecimalFormat

class TopWinsCoeffViewHolder(val context: Context,val binding: ShTopWinsCoefficientItemV2Binding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Inflation uses parent.context, while the coefficient string and color are resolved
         * against the context passed in.
         */
        fun from(parent: ViewGroup,context: Context): TopWinsCoeffViewHolder {
            val binding = ShTopWinsCoefficientItemV2Binding.inflate(LayoutInflater.from(parent.context),
                parent, false)
            return TopWinsCoeffViewHolder(context,binding )
        }
    }

    fun fillDetails(data: TopWinResponse) {
        binding.userName.text = data.nickName
        // There is no grouping separator, so 1234.5 is shown as "1234.50" using VelraVioManager's
        // symbols.
        val decimalFormat = DecimalFormat("#######.##", VelraVioManager.decimalFormatSymbols)
        decimalFormat.minimumFractionDigits = 2
        binding.coeff.text=  context.getString(R.string.coeff, data.cashoutCoefficient?.let { decimalFormat.format(it.toDouble()) }.orEmpty())
        // Without an update time the date text is cleared.
        binding.date.text = data.updateTime?.let { DateUtility.getDateComplete(it) }.orEmpty()

        // With a null coefficient the text color is left unchanged, so a recycled row keeps its
        // earlier color.
        data.cashoutCoefficient?.toDouble()?.let {
            binding.coeff.setTextColor(
                ContextCompat.getColor(context, CoefficientDisplay.getChipColorForSh(it))
            )
        }

    }

}
