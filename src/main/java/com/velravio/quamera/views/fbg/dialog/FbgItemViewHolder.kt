/*
 * Binds one gift row: its currency, remaining amount, original amount if partly spent, and expiry
 * date. It then styles the row as enabled or disabled depending on whether the current balance
 * lies within the bet limits. Texts come from getCmsText with placeholders filled in, and only
 * enabled rows forward clicks to the callback. Because holders are recycled, every bind sets each
 * text, color, alpha, enabled flag and listener again instead of relying on defaults.
 */
package com.velravio.quamera.views.fbg.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.GiftItem
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.utils.Utility
import com.velravio.quamera.utils.getCmsText
import com.velravio.quamera.utils.getRColor
import com.velravio.quamera.utils.getRDrawable
import com.velravio.quamera.views.fbg.FHuntFbgCallbacks
import com.velravio.sglibrary.databinding.SgFbgGiftItemFullBinding
import java.util.Locale

internal class FbgItemViewHolder(
    val binding: SgFbgGiftItemFullBinding,
    val callback: FHuntFbgCallbacks
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Appends the "off" text when the balance equals the initial balance exactly and the "left"
     * text otherwise; for example, 10.0 of 10.0 gives "off" and 4.0 of 10.0 gives "left".
     */
    private fun giftAmount(context: Context, initBal: Double, curBal: Double): String {
        return context.getString(R.string.fbg_gift_amount, AmountFormat.amountDisplay(curBal)).plus(
            " ${
                if (curBal.equals(initBal)) {
                    getCmsText(context, R.string.off_text_fbg_cms, R.string.off_text)
                } else {
                    getCmsText(context, R.string.left_text_cms, R.string.left)
                }
            }"
        )
    }

    fun bind(gift: GiftItem, context: Context, minBetAmount: Double, maxBetAmount: Double) {
        binding.currencyCode.text = CMSUpdate.getCurrencySymbol(gift.currency).uppercase(Locale.ROOT)
        // Cleared first so a recycled row does not keep the previous gift's original amount.
        binding.originalAmountTxt.text = ""
        // Only partly spent gifts show the original amount, with {currency} and {amount} replaced
        // by the upper-case symbol and the formatted initial balance.
        if (!gift.curBal.equals(gift.initBal)) {
            binding.originalAmountTxt.text =
                getCmsText(
                    context,
                    R.string.original_amount_text_cms,
                    R.string.fbg_available_text_currency_amount
                )
                    .replace(
                        "{currency}",
                        CMSUpdate.getCurrencySymbol(gift.currency).uppercase(Locale.ROOT)
                    )
                    .replace("{amount}", AmountFormat.amountDisplay(gift.initBal))
        }
        binding.giftAmount.text = this.giftAmount(context, gift.initBal, gift.curBal)
        // The {date} placeholder receives expireTime formatted as dd/MM/yy.
        binding.giftExpiryTxt.text = getCmsText(
            context,
            R.string.expires_cms,
            R.string.fbg_expiry_text_date
        ).replace("{date}", Utility.getDateFormatted(gift.expireTime, "dd/MM/yy"))
        // The range includes both ends: with limits 1.0 to 100.0, a balance of 100.0 stays enabled
        // and 0.5 is disabled.
        if (gift.curBal !in minBetAmount..maxBetAmount) {
            binding.giftItemLayout.background =
                context.getRDrawable(R.drawable.coupon_free_gift_disable)
            binding.currencyCode.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.giftAmount.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.fbgText.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.stakeText.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.giftExpiryTxt.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.giftUseButton.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.originalAmountTxt.setTextColor(context.getRColor(R.color.fbg_disabled))
            binding.giftUseButton.alpha = 0.5F
            binding.giftUseButton.isEnabled = false
            // Empty listeners replace any listener left from an earlier enabled bind, so tapping a
            // disabled row does nothing.
            binding.giftItemLayout.setOnClickListener { }
            binding.giftUseButton.setOnClickListener { }
        } else {
            // Restores every property the disabled branch changes, since this holder may have
            // shown a disabled gift before.
            binding.giftItemLayout.background = context.getRDrawable(R.drawable.sg_gift_bg_v2)
            binding.currencyCode.setTextColor(context.getRColor(R.color.white))
            binding.giftAmount.setTextColor(context.getRColor(R.color.white))
            binding.fbgText.setTextColor(context.getRColor(R.color.white))
            binding.stakeText.setTextColor(context.getRColor(R.color.fbg_coupon_text1_color))
            binding.giftUseButton.setTextColor(context.getRColor(R.color.fbg_coupon_text3_color))
            binding.giftExpiryTxt.setTextColor(context.getRColor(R.color.fbg_coupon_text1_color))
            binding.originalAmountTxt.setTextColor(context.getRColor(R.color.fbg_coupon_text1_color))
            binding.giftUseButton.alpha = 1.0F
            binding.giftUseButton.isEnabled = true
            binding.giftItemLayout.setOnClickListener { callback.onGiftUseClicked(gift) }
            binding.giftUseButton.setOnClickListener { callback.onGiftUseClicked(gift) }
        }
        // Runs after the styling on every bind for these three labels.
        val uiObjectsList = listOf(binding.fbgText, binding.stakeText, binding.giftUseButton)
        CMSUpdate.updateTextView(uiObjectsList, null)
    }
}
