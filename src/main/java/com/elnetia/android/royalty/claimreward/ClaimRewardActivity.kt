/*
 * Runs a scratch-card reward game over nine card holders, of which the user scratches three. Each
 * scratch that starts takes the next value from claimInfo.selectedCardRatios and lights one of
 * three indicators. The third one asks the view model to draw the reward and locks the other
 * cards. Once three cards finish revealing, endGame shows the remaining cards' values from
 * otherCardRatios and dims them, and the first dimmed card later calls onEndSession. View model
 * flows open the result screen, show errors or toggle the tips overlay, and the back callback
 * reads the shared tipsShown and finishedCards state.
 */
package com.elnetia.android.royalty.claimreward

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.renvato.app.android.R
import com.dorrimex.android.common.extensions.show
import com.elnetia.android.activity.BaseActivity
import com.elnetia.android.royalty.LoyaltyViewModelFactory
import com.elnetia.android.royalty.claimreward.ui.viewmodel.ClaimRewardViewModel
import com.elnetia.android.royalty.domain.model.ClaimInfo
import di.Navigator
import di.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import bindings.ClaimRewardBinding
import bindings.ScratchableCardHolder

class ClaimRewardActivity : BaseActivity() {
    companion object {
        private const val BUNDLE_KEY_CLAIM_INFO = "bundle_key_claim_info"

        /**
         * The ClaimInfo travels as a parcelable extra under BUNDLE_KEY_CLAIM_INFO, and onCreate
         * throws when it is missing, so the screen should be opened through this intent.
         */
        fun createIntent(context: Context, claimInfo: ClaimInfo): Intent {
            return Intent(context, ClaimRewardActivity::class.java).apply {
                putExtra(BUNDLE_KEY_CLAIM_INFO, claimInfo)
            }
        }
    }

    private val viewModel: ClaimRewardViewModel by viewModels { LoyaltyViewModelFactory(application) }
    private lateinit var binding: ClaimRewardBinding
    private lateinit var claimInfo: ClaimInfo
    private lateinit var scratchableCards: Array<ScratchableCardHolder>
    /**
     * Cards in the order their scratching started. Its size before each add is the index into
     * selectedCardRatios, so the first scratched card reads index 0.
     */
    private val scratchedCards = ArrayList<ScratchableCardHolder>()

    /**
     * Cards whose reveal has completed. The third entry starts endGame and from then on back
     * presses are ignored.
     */
    private val finishedCards = ArrayList<ScratchableCardHolder>()
    private var tipsShown = false

    /**
     * Stays enabled, so a back press never closes the screen directly: it does nothing while tips
     * are shown or after three reveals, and otherwise asks for confirmation.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (tipsShown) return
            if (finishedCards.size >= 3) return
            showLeaveDialog()
        }
    }

    /**
     * Cards whose scratched flag is false stop accepting scratches, which keeps further scratches
     * from taking more entries from selectedCardRatios.
     */
    private fun disableUnscratchedCards() {
        scratchableCards.forEach {
            if (!it.card.scratched) {
                it.card.scratchable = false
            }
        }
    }

    private fun endGame() {
        lifecycleScope.launch {
            delay(1000)
            // With nine cards and three finished, six remain, kept in array order: if cards 1, 4
            // and 7 finished, card 2 gets otherCardRatios[0], card 3 gets [1], and so on.
            val unscratchedCards = scratchableCards.filter { it !in finishedCards }
            unscratchedCards.forEachIndexed { index, holder ->
                holder.card.setCardContent(
                    ScratchableCard.CardContent.parse(claimInfo.otherCardRatios[index])
                )
                holder.card.fadeScratchLayout(visible = false)
            }
            // Repeats the same filter, so the list is unchanged and index 0 again means the first
            // unrevealed card, the only one whose listener ends the session.
            unscratchedCards.filter { it !in finishedCards }.forEachIndexed { index, holder ->
                val to = AlphaAnimation(1f, 0.3f).apply {
                    // Keeps the view at 0.3 alpha after the animation instead of snapping back to
                    // full opacity.
                    fillAfter = true
                    setAnimationListener(AnimationEndListener(index, this@ClaimRewardActivity))
                    duration = 1500
                }
                holder.root.startAnimation(to)
            }
        }
    }

    private fun showLeaveDialog() {
        AlertDialog.Builder(this, R.style.Widget_Loyalty_ClaimReward_AlertDialog)
            .setMessage(R.string.page_loyalty_rewards__leaving_message)
            .setPositiveButton(R.string.common_functions__leave) { _, _ ->
                finish()
            }
            .setNegativeButton(R.string.common_functions__cancel) { dialog, _ ->
                dialog?.dismiss()
            }
            .show()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ClaimRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(backCallback)

        // API 33 and later use the typed getter, while older versions read an untyped Parcelable
        // and safe-cast it. A missing extra or one of the wrong type throws IllegalStateException.
        @Suppress("DEPRECATION")
        claimInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(BUNDLE_KEY_CLAIM_INFO, ClaimInfo::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>(BUNDLE_KEY_CLAIM_INFO) as? ClaimInfo
        } ?: error("Required value was null.")

        with(binding.loyaltyTicket.root) {
            setTicketInfo(
                claimInfo.displayGiftAmount,
                getString(R.string.page_loyalty_rewards__lucky_chip).uppercase()
            )
        }

        binding.headerText.setGradientColors(
            ContextCompat.getColor(this, R.color.loyalty_reward_result_header_gold_top),
            ContextCompat.getColor(this, R.color.loyalty_reward_result_header_gold_bottom)
        )

        // Only tells the view model. The overlay hides when showTips emits false.
        binding.claimButton.setOnClickListener { viewModel.closeTips() }

        scratchableCards = arrayOf(
            binding.scratchCard1,
            binding.scratchCard2,
            binding.scratchCard3,
            binding.scratchCard4,
            binding.scratchCard5,
            binding.scratchCard6,
            binding.scratchCard7,
            binding.scratchCard8,
            binding.scratchCard9,
        )

        scratchableCards.forEach {
            // Delay in milliseconds used by the card for its automatic reveal.
            it.card.autoRevealTime = 1500L // 1.5s
            it.card.listener = object : ScratchableCard.ScratchListener {
                override fun onScratchStarted() {
                    // The content is set before the card is added, so the index equals the number
                    // of earlier scratches: 0, 1, 2.
                    it.card.setCardContent(ScratchableCard.CardContent.parse(claimInfo.selectedCardRatios[scratchedCards.size]))
                    scratchedCards.add(it)
                    when (scratchedCards.size) {
                        1 -> {
                            binding.indicator1.bg.show()
                            binding.indicator1.imgChecked.show()
                        }
                        2 -> {
                            binding.indicator2.bg.show()
                            binding.indicator2.imgChecked.show()
                        }
                        3 -> {
                            binding.indicator3.bg.show()
                            binding.indicator3.imgChecked.show()
                            // The draw starts on the third scratch, and its result arrives through
                            // drawResultFlow.
                            viewModel.drawReward(claimInfo)
                            disableUnscratchedCards()
                        }
                    }
                }

                override fun onRevealed() {
                    // Counts completed reveals in the order the reveals finish, which may differ
                    // from the order the scratches started.
                    finishedCards.add(it)
                    if (finishedCards.size == 3) {
                        endGame()
                    }
                }
            }
        }

        // flowWithLifecycle collects only while the activity is at least started. A drawn result
        // opens the result screen with the final amount and closes this one.
        viewModel.drawResultFlow
            .flowWithLifecycle(lifecycle)
            .onEach {
                Navigator.startActivity(
                    this,
                    ClaimRewardResultActivity.newIntent(this, claimInfo, it.finalRewardAmount)
                )
                finish()
            }
            .launchIn(lifecycleScope)

        // Any error message ends the game: the message is shown as a toast and the screen closes.
        viewModel.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                ToastUtils.showToast(it)
                finish()
            }
            .launchIn(lifecycleScope)

        // tipsShown mirrors the overlay so the back callback can ignore presses while it is
        // visible.
        viewModel.showTips
            .flowWithLifecycle(lifecycle)
            .onEach {
                binding.groupTips.isVisible = it
                tipsShown = it
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Holds the activity so it can use its lifecycleScope and view model once a fade ends. The
     * delayed call is cancelled if that scope is destroyed first.
     */
    private class AnimationEndListener(
        private val index: Int,
        private val activity: ClaimRewardActivity
    ) : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            if (index == 0) {
                // Only the first card's fade-out notifies the view model, after a further 1.5s
                activity.lifecycleScope.launch {
                    delay(1500)
                    activity.viewModel.onEndSession()
                }
            }
        }

        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationStart(animation: Animation?) {}
    }
}
