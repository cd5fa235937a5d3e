/*
 * Shows a padded box with a background that lists deposit offers as one numbered text block. The
 * constructor inflates the child views and sets the background and padding once.
 * setExclusiveOffersInfo rebuilds the whole text from an ExclusiveOffersInfo on every call, so it
 * can be run again on a reused view.
 */
package com.elnetia.android.basepay.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.renvato.app.android.R
import cc.ConfigFlags
import databinding.ExclusiveOffersLayoutBinding
import spannable.SpannableBuilder
import util.DimenUtils

class ExclusiveOffersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this
     * ConstraintLayout.
     */
    private val binding = ExclusiveOffersLayoutBinding.inflate(LayoutInflater.from(context), this)

    init {
        setBackgroundResource(R.drawable.exclusive_offers_bg)
        // Padding values are given in dp and converted to pixels for the screen's density.
        val paddingStart = DimenUtils.dp(context, 11)
        val paddingTop = DimenUtils.dp(context, 12)
        val paddingEnd = DimenUtils.dp(context, 11)
        val paddingBottom = DimenUtils.dp(context, 16)
        setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    fun setExclusiveOffersInfo(info: ExclusiveOffersInfo) {
        val builder = SpannableBuilder()
        // Each pair becomes one numbered line, and its first and second values fill the string's
        // two placeholders in that order.
        info.payAmountPairList.forEachIndexed { index, amountPair ->
            val amountString: String = context.getString(
                R.string.common_payment_providers__only_pay_vcurrencytext1_to_make_a_successful_deposit_of_vcurrencytext2__KE,
                "<b>${info.currency} ${amountPair.first}</b>",
                "<b>${info.currency} ${amountPair.second}</b>"
            )
            // The amounts are wrapped in <b> tags inside the formatted string, so the string is
            // parsed as HTML to turn them into bold spans.
            val amountSpanned =
                HtmlCompat.fromHtml(amountString, HtmlCompat.FROM_HTML_MODE_LEGACY)

            builder.append("${index + 1}. ")
                .append(amountSpanned)
                .append("\n")
        }

        // The threshold line always follows the pairs and takes the next number: with two pairs it
        // is "3.", and with an empty list it is "1.".
        builder.append("${info.payAmountPairList.size + 1}. ")
            .appendBold(
                true,
                context.getString(
                    R.string.page_payment__free_deposit_for_vcurrency_threshold_or_more__KE,
                    ConfigFlags.getCurrency(),
                    info.freeDepositThresholdAmount
                )
            )
            .append("  ")
            .append(
                context.getString(
                    R.string.page_payment__elnetia_will_credit_your_charges_to_your_balance,
                    resources.getString(R.string.app_name),
                    ""
                )
            )

        // Assigning the builder replaces any text left from an earlier call.
        binding.offersText.text = builder
    }

    data class ExclusiveOffersInfo(
        val payAmountPairList: List<Pair<String, String>>,
        val freeDepositThresholdAmount: String,
        val currency: String,
    )
}
