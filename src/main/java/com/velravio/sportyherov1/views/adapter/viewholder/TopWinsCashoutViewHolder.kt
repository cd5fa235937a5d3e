/*
 * Shows one top cashout win in a RecyclerView row: the player's nickname and avatar, the cashout
 * coefficient, the stake and the payout. The companion from() inflates the item binding and wraps
 * it in a holder. The caller then calls fillDetails for each position, passing the entry, a room
 * id and a click listener. fillDetails formats all numbers with one grouped, two-decimal
 * DecimalFormat and tints the coefficient chip. It sends the bet id to the listener when the
 * fairness view is tapped, loads the avatar through Glide, and shows the chat layout only when the
 * room id is non-empty.
 */
package com.velravio.sportyherov1.views.adapter.viewholder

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
import com.velravio.sglibrary.databinding.ShTopWinsItemBinding
import com.velravio.sportyherov2.utils.CoefficientDisplay
import com.velravio.sportyherov1.views.adapter.TopWinsCashoutAdapter
import com.velravio.sportyherov2.remote.models.TopWinResponse
import androidx.core.content.ContextCompat
import java.text.DecimalFormat

class TopWinsCashoutViewHolder(val context: Context, val binding: ShTopWinsItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun fillDetails(data: TopWinResponse, roomId: String, itemClickListener: TopWinsCashoutAdapter.ItemClickListener) {
        binding.userName.text = data.nickName
        // Groups thousands and keeps at most two fraction digits; together with the minimum set
        // next, 1234567.5 becomes "1,234,567.50", using the separators from
        // VelraVioManager.decimalFormatSymbols.
        val df = DecimalFormat("#,###,###.##",VelraVioManager.decimalFormatSymbols)
        df.minimumFractionDigits = 2
        // A null coefficient turns into an empty string, so the coeff resource is still filled but
        // shows no number.
        binding.coefficientAmount.text =
            context.getString(R.string.coeff, data.cashoutCoefficient?.let { df.format(it.toDouble()) }.orEmpty())
        // Stake and payout share the same currency symbol and format, so both columns line up in
        // the same style.
        binding.stakeAmount.text =
            context.getString(R.string.cashout_amount, CMSUpdate.getCurrencySymbol(data.currency), df.format(data.stakeAmount.toDouble()))
        binding.cashoutAmount.text =
            context.getString(R.string.cashout_amount, CMSUpdate.getCurrencySymbol(data.currency), df.format(data.payoutAmount.toDouble()))
        // The chip colour is chosen from the coefficient's numeric value; with no coefficient, the
        // tint is not set in this call.
        data.cashoutCoefficient?.run {
            binding.coefficientAmount.backgroundTintList =
                ContextCompat.getColorStateList(context, CoefficientDisplay.getChipColor(this.toDouble()))
        }
        // Uses the listener passed in, not the stored property
        binding.fairness.setOnClickListener {
            // Only the bet id is handed back, so the listener has to look up any further details
            // itself.
            itemClickListener.onItemClick(data.betId)
        }
        // CenterCrop runs before RoundedCorners(100), so the image first fills the view and is
        // then rounded with a 100-pixel radius.
        val options: RequestOptions =
            RequestOptions()
                .transforms(
                    CenterCrop(), RoundedCorners(100)
                )
        // The placeholder drawable is shown until the avatar loads.
        SgGlide.with(context).load(data.avatar).apply(options).placeholder(R.drawable.nav_female_account)
            .into(binding.userImage)
        if (roomId.isNotEmpty()) {
            binding.chatLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the chat area's space, so rows with and without a
            // room have the same layout.
            binding.chatLayout.visibility = View.INVISIBLE
        }
        // Asks CMSUpdate to refresh the three label views on every bind, with null as the second
        // argument.
        CMSUpdate.updateTextView(listOf(binding.cashoutText, binding.stakeText, binding.coefficientText), null)
    }

    lateinit var itemClickListener: TopWinsCashoutAdapter.ItemClickListener
    lateinit var itemShareClickListener: TopWinsCashoutAdapter.ShareClickListener

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself; the
         * parent only provides layout params.
         */
        fun from(parent: ViewGroup, context: Context): TopWinsCashoutViewHolder {
            return TopWinsCashoutViewHolder(
                context, ShTopWinsItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent,
                    false
                )
            )
        }

    }


}
