/*
 * Shows the outcome screen after a reward claim, built from a ClaimInfo and a reward amount that
 * newIntent packs into the launching Intent under the keys onCreate reads back. onCreate fills a
 * header, a description, a ticket, a row of cards, a title and an amount with its currency from
 * those two values. A positive amount picks the congratulations texts with a gold gradient, while
 * zero or less picks the sorry texts with a silver one. If the ClaimInfo is missing, the activity
 * finishes before any layout is set.
 */
package com.elnetia.android.royalty.claimreward

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.ContextCompat
import com.renvato.app.android.R
import com.dorrimex.android.common_ui.widgets.GradientShadowTextView
import com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyCardsView
import com.elnetia.android.royalty.claimreward.ui.widget.LoyaltyTicketView
import com.elnetia.android.activity.BaseActivity2
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.royalty.domain.model.ClaimInfo
import databinding.ActivityClaimRewardResultBinding
import di.AmountFormatter
import timber.log.Timber

class ClaimRewardResultActivity : BaseActivity2() {

    companion object {
        /**
         * Builds the launch Intent so that its extra keys match the ones onCreate reads; the
         * ClaimInfo travels as a Parcelable.
         */
        fun newIntent(context: Context, claimInfo: ClaimInfo, rewardAmount: Long): Intent {
            return Intent(context, ClaimRewardResultActivity::class.java).apply {
                putExtra("bundle_key_claim_info", claimInfo)
                putExtra("bundle_key_reward_amount", rewardAmount)
            }
        }
    }

    private lateinit var binding: ActivityClaimRewardResultBinding
    private lateinit var ticketView: LoyaltyTicketView
    private lateinit var cardsView: LoyaltyCardsView

    /**
     * Set in onCreate from the account's currency code, or an empty string if there is none;
     * reading it before that throws, since it is lateinit.
     */
    lateinit var currency: String
    /**
     * Lazy, so the string is looked up on first use in onCreate rather than while the activity is
     * being constructed.
     */
    private val freeBetGiftLabel by lazy { getString(R.string.gift__free_bet_gift) }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 the typed overload is used; older releases read an untyped Parcelable and
        // cast it safely, so a wrong type gives null instead of a crash.
        val claimInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("bundle_key_claim_info", ClaimInfo::class.java)
        else
            intent.getParcelableExtra<Parcelable>("bundle_key_claim_info") as? ClaimInfo

        // Returning before inflation leaves binding uninitialised, so nothing below, setHeader
        // included, may run on this path.
        if (claimInfo == null) {
            Timber.tag("FT_TAG_LOYALTY").d("no ClaimInfo was found")
            finish()
            return
        }

        binding = ActivityClaimRewardResultBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        ticketView = binding.ticket.root
        cardsView = binding.cards.root

        binding.closeButton.setOnClickListener { finish() }

        // Defaults to 0 when the extra is absent, which leads to the sorry branch.
        val rewardAmount = intent.getLongExtra("bundle_key_reward_amount", 0)
        // For example, 500 shows the gold congratulations header, while 0 or -1 shows the silver
        // sorry one.
        if (rewardAmount > 0) {
            setHeader(
                R.string.page_loyalty_rewards__result_header_congratulations,
                ContextCompat.getColor(this, R.color.loyalty_reward_result_header_gold_top),
                ContextCompat.getColor(this, R.color.loyalty_reward_result_header_gold_bottom),
            )
            binding.descriptionText.setText(R.string.page_loyalty_rewards__result_description_congratulations)
        } else {
            setHeader(
                R.string.page_loyalty_rewards__result_header_sorry,
                ContextCompat.getColor(this, R.color.loyalty_reward_result_header_silver_top),
                ContextCompat.getColor(this, R.color.loyalty_reward_result_header_silver_bottom),
            )
            binding.descriptionText.setText(R.string.page_loyalty_rewards__result_description_sorry)
        }

        ticketView.setTicketInfo(
            claimInfo.displayGiftAmount,
            getString(R.string.page_loyalty_rewards__lucky_chip).uppercase(),
        )
        // Each ratio string becomes a card: "999" gives the angel card, "0.5" gives a number card
        // of 0.5, and an unparsable string falls back to 1.
        val cardContents: Array<ScratchableCard.CardContent> = claimInfo.selectedCardRatios
            .map { ScratchableCard.CardContent.parse(it) }
            .toTypedArray()
        cardsView.setContents(cardContents)
        binding.titleText.text =
            getString(R.string.page_loyalty_rewards__result_title, freeBetGiftLabel)
        currency = AccountHelper.getInstance().currencyCodeForInt.orEmpty()
        // With currency "USD" and an amount of 500, the text is "USD " followed by the formatted
        // 500; with no currency, the text starts with a space.
        binding.currencyText.text = "$currency ${AmountFormatter.format(rewardAmount)}"
    }

    /**
     * Valid only once binding has been set in onCreate.
     */
    private fun setHeader(stringResId: Int, topColor: Int, bottomColor: Int) {
        binding.headerText.apply {
            setText(stringResId)
            setGradientColors(topColor, bottomColor)
        }
    }
}
