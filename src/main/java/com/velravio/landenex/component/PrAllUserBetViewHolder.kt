/*
 * Binds one bet row of a RecyclerView list. The companion's from inflates the item layout and
 * wraps it in a holder. fillDetails then writes the bet's nickname and stake, styles the card and
 * value texts by ticket status, and loads a rocket image in a coroutine on the main dispatcher.
 * Colors and strings come from the context handed to from, not from the parent view's context.
 */
package com.velravio.landenex.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.ImageLoader
import com.velravio.landenex.model.response.BetDetails
import com.velravio.sglibrary.databinding.AllBetListItemBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrAllUserBetViewHolder(
    val context: Context,
    val binding: AllBetListItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Call this on every bind. Each status branch below sets the win image visibility, both value
     * texts and both card colors, so a recycled row never keeps the previous bet's styling.
     */
    fun fillDetails(data: BetDetails) {

        binding.date.text = data.nickName
        // The stake goes through AmountFormat.trailingOneDecimalZero, the same formatter used for
        // the payout in the win branch.
        binding.statusRocket.text =
            AmountFormat.trailingOneDecimalZero(data.stakeAmount)

        // Matching is exact and case-sensitive. Only "WIN" and "Lost" get their own styling, and
        // any other status, including other casings of these, falls to the neutral else branch.
        when (data.ticketStatus) {
            "WIN" -> {
                binding.winImage.visibility = View.VISIBLE
                binding.wilValue.text =
                    AmountFormat.trailingOneDecimalZero(data.payoutAmount)
                // An "x" is appended after the formatted coefficient, so it reads as a multiplier.
                binding.coeffValue.text =
                    AmountFormat.trailingWithDecimal(data.cashoutCoefficient) + "x"
                binding.allUserParentLayout.strokeColor =
                    context.getColor(R.color.card_background_border_color)
                binding.allUserParentLayout.setCardBackgroundColor(
                    context.getColor(
                        R.color.card_background_color
                    )
                )
            }
            "Lost" -> {
                binding.winImage.visibility = View.GONE
                binding.allUserParentLayout.strokeColor =
                    context.getColor(R.color.item_boundry_color)
                binding.allUserParentLayout.setCardBackgroundColor(context.getColor(R.color.sb_black))
                // The lost label comes from CMSUpdate.findValue, called with the lost_pr_cms and
                // lost resource strings and a null third argument.
                binding.wilValue.text = CMSUpdate.findValue(
                    context.getString(R.string.lost_pr_cms), context.getString(R.string.lost),
                    null
                )
                binding.coeffValue.text = "- -"
            }
            else ->{
                binding.winImage.visibility = View.GONE
                binding.allUserParentLayout.strokeColor =
                    context.getColor(R.color.item_boundry_color)
                binding.allUserParentLayout.setCardBackgroundColor(context.getColor(R.color.sb_black))
                binding.wilValue.text = "- -"
                binding.coeffValue.text = "- -"
            }
        }
        // Load the rocket artwork matching the bet's rocket type
        CoroutineScope(Dispatchers.Main).launch {
            // "RED" and "PURPLE" each pick their own image name. Any other value, including null,
            // falls back to the blue rocket. Dispatchers.Main keeps setImageBitmap on the main
            // thread.
            if (data.rocketType == "RED") binding.rocketImage.setImageBitmap(
                ImageLoader.loadGenericImage(
                    context,
                    "red_rocket_with_fire_png"
                )
            ) else if (data.rocketType == "PURPLE") binding.rocketImage.setImageBitmap(
                ImageLoader.loadGenericImage(
                    context,
                    "purple_rocket_with_fire_png"
                )
            ) else binding.rocketImage.setImageBitmap(
                ImageLoader.loadGenericImage(context, "blue_rocket_with_fire_png")
            )
        }
    }

    companion object {
        fun from(parent: ViewGroup, context: Context): PrAllUserBetViewHolder {
            // This inflates with the parent's context and attachToRoot false, since RecyclerView
            // attaches item views itself. The separately passed context is the one fillDetails
            // later uses for colors and strings.
            val binding = AllBetListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PrAllUserBetViewHolder(context, binding)
        }
    }
}
