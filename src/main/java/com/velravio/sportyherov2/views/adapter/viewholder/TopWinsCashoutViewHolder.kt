/*
 * Fills one top-win cashout row with the player's nickname, coefficient, stake, payout, avatar and
 * chat indicator. The RecyclerView adapter creates the holder through from() and then calls
 * fillDetails every time the row is bound. Amounts share one DecimalFormat and are prefixed with
 * the currency symbol that CMSUpdate resolves for the entry's currency. A tap on the fairness view
 * sends the bet id to the listener passed to fillDetails.
 */
package com.velravio.sportyherov2.views.adapter.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velravio.aggregator.R
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.sglibrary.databinding.ShTopWinsItemV2Binding
import com.velravio.sportyherov2.remote.models.TopWinResponse
import com.velravio.sportyherov2.utils.CoefficientDisplay
import com.velravio.sportyherov2.views.adapter.TopWinsCashoutAdapter

import androidx.core.content.ContextCompat

import java.text.DecimalFormat

class TopWinsCashoutViewHolder(
    val context: Context,
    val binding: ShTopWinsItemV2Binding
) : RecyclerView.ViewHolder(binding.root) {
    lateinit var itemClickListener: TopWinsCashoutAdapter.ItemClickListener
    lateinit var itemShareClickListener: TopWinsCashoutAdapter.ShareClickListener

    companion object {
        /**
         * The layout is inflated with parent.context, but strings and colors later come from the
         * separate context argument. attachToRoot is false because RecyclerView attaches the row
         * itself.
         */
        fun from(parent: ViewGroup,context: Context): TopWinsCashoutViewHolder {
            val binding = ShTopWinsItemV2Binding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return TopWinsCashoutViewHolder(context,binding )
        }
    }

    fun fillDetails(
        data: TopWinResponse, roomId: String,
        itemClickListener: TopWinsCashoutAdapter.ItemClickListener
    ) {
        binding.userName.text = data.nickName
        // Gives grouping and exactly two decimals, e.g. 1234.5 becomes "1,234.50" with comma/dot
        // symbols; the actual separators come from VelraVioManager's symbols.
        val decimalFormat = DecimalFormat("#,###,###.##", VelraVioManager.decimalFormatSymbols)
        decimalFormat.minimumFractionDigits = 2
        // A null coefficient becomes an empty argument, so the coeff template is shown without a
        // number.
        binding.coefficientAmount.text=  context.getString(R.string.coeff, data.cashoutCoefficient?.let { decimalFormat.format(it.toDouble()) }.orEmpty())
        binding.stakeAmount.text=context.getString(R.string.cashout_amount,
            CMSUpdate.getCurrencySymbol(data.currency) ,decimalFormat.format(data.stakeAmount.toDouble()) )
        binding.cashoutAmount.text=context.getString(R.string.cashout_amount, CMSUpdate.getCurrencySymbol(data.currency) ,decimalFormat.format(data.payoutAmount.toDouble()) )
        // The color is only set when a coefficient exists, so a recycled row with no coefficient
        // keeps the color from its previous binding.
        data.cashoutCoefficient?.toDouble()?.let {
            binding.coefficientAmount.setTextColor(
                ContextCompat.getColor(context, CoefficientDisplay.getChipColorForSh(it))
            )
        }
        // The listener is replaced on every bind, so after recycling the click carries the current
        // bet's id.
        binding.fairness.setOnClickListener { itemClickListener.onItemClick(data.betId) }
        // The avatar is center-cropped and then rounded with a 100 px radius. The placeholder
        // drawable is shown until the image loads.
        SgGlide.with(context)
            .load(data.avatar)
            .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(100)))
            .placeholder(R.drawable.nav_female_account).into(binding.userImage)


        // INVISIBLE rather than GONE keeps the chat area's space, so rows stay aligned whether or
        // not a room id exists.
        if (roomId.isNotEmpty()) {
            binding.chatLayout.visibility = View.VISIBLE
        } else {
            binding.chatLayout.visibility = View.INVISIBLE
        }
        // The three label views are refreshed through CMSUpdate on every bind.
        CMSUpdate.updateTextView(listOf(binding.cashoutText,binding.stakeText,binding.coefficientText),null)

    }
}
