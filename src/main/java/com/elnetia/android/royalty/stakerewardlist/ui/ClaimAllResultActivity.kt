/*
 * Shows the result screen after rewards are claimed: createIntent packs the amount under the
 * "RewardAmount" extra, and onCreate inflates the layout before setUpViews reads that extra and
 * fills the title, amount and gradient header. The back button closes the screen.
 */
package com.elnetia.android.royalty.stakerewardlist.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import com.renvato.app.android.R

import databinding.ActivityClaimAllResultBinding
import di.AmountFormatter

class ClaimAllResultActivity : ClaimAllResultBaseActivity() {
    private lateinit var binding: ActivityClaimAllResultBinding

    companion object {
        /**
         * setUpViews reads this same "RewardAmount" key, so renaming it in one place only leaves
         * the default -1.
         */
        fun createIntent(context: Context, rewardAmount: Long): Intent {
            val intent = Intent(context, ClaimAllResultActivity::class.java)
            intent.putExtra("RewardAmount", rewardAmount)
            return intent
        }

        private fun onBackClick(activity: ClaimAllResultActivity, view: View) {
            activity.finish()
        }
    }

    lateinit var currency: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityClaimAllResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpViews()
    }

    private fun setUpViews() {
        // A missing intent or extra yields -1, so any negative value, such as -1 from a launch
        // that skipped createIntent, leads to finish(); 0 is accepted.
        val rewardAmount = intent?.getLongExtra("RewardAmount", -1) ?: -1L
        if (rewardAmount < 0) {
            finish()
        }

        with(binding) {
            backButton.setOnClickListener {
                onBackClick(this@ClaimAllResultActivity, it)
            }
            // The title format string gets the free-bet gift label as its argument.
            titleText.text = getString(
                R.string.page_loyalty_rewards__result_title,
                getString(R.string.gift__free_bet_gift)
            )
            amountText.text =
                StringBuilder().append("$currency ${AmountFormatter.format(rewardAmount)}")
                    .toString()
            headerText.setGradientColors(
                ContextCompat.getColor(
                    this@ClaimAllResultActivity,
                    R.color.loyalty_reward_result_header_gold_top
                ),
                ContextCompat.getColor(
                    this@ClaimAllResultActivity,
                    R.color.loyalty_reward_result_header_gold_bottom
                )
            )
        }
    }
}
