/*
 * Shows the loyalty reward screen: a banner for the current reward period with a live countdown,
 * two tabbed reward lists and a claim-all bar. onCreate wires the views, then subscribes to three
 * view model streams: the reward state, the claim-all button state and one-off UI events. Each
 * reward state that shows a period cancels any earlier timer before starting a new one, so the
 * banner is driven by one tracked timer. The claim-all button opens ClaimAllDialog, whose
 * confirmation calls back into onClaimAllConfirmed. Errors show a dialog that closes the screen
 * when it is dismissed.
 */
package com.elnetia.android.royalty.stakerewardlist.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.renvato.app.android.R
import com.google.android.material.tabs.TabLayoutMediator
import com.elnetia.android.royalty.domain.model.LoyaltyException
import com.elnetia.android.service.ReportHelperService
import text.SpannableBuilder
import common.UiState
import common.showToast
import dagger.hilt.android.AndroidEntryPoint
import databinding.StakeRewardListBinding
import extensions.AlertDialogHelper
import com.dorrimex.android.common.extensions.hide
import com.dorrimex.android.common.extensions.show
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import model.RewardUiModel
import bg.NavTarget as Page
import utils.CountDownTimer
import di.Navigator
import analytics.ClaimAllClickEvent
import analytics.ClaimAllConfirmEvent
import viewmodel.RewardListViewModel
import te.WebUrlBuilder as WebUrls

@AndroidEntryPoint
class BririVexListActivity : Hilt_BririVexListActivity() {

    private lateinit var binding: StakeRewardListBinding

    private val viewModel: RewardListViewModel by viewModels()

    /**
     * Holds the most recent timer so cancelCountDown can stop it and unregister it from the
     * lifecycle; cancelling leaves the reference set.
     */
    private var countDownTimer: CountDownTimer? = null

    @Inject
    lateinit var reportHelperService: ReportHelperService

    /**
     * Ticks once per 1000 ms from timeLeft down. Each tick rewrites tvCountDown with a formatted
     * remainder and a colour.
     */
    private fun startCountDown(timeLeft: Long) {
        countDownTimer = object : CountDownTimer(timeLeft, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Each unit is taken modulo the next larger one. For example, 90,061,000 ms gives
                // 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
                val days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % TimeUnit.DAYS.toHours(1L)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1L)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1L)

                // When nothing is left to show, "--" is used instead
                var times = ""
                // Once a larger unit is shown, every smaller unit follows even when it is zero.
                // For example, 3,600,000 ms gives "1H 0M 0S". A remainder under one second gives
                // "--".
                if (days > 0) times = "${days}D "
                if (times.isNotEmpty() || hours > 0) times += "${hours}H "
                if (times.isNotEmpty() || minutes > 0) times += "${minutes}M "
                times += if (times.isNotEmpty() || seconds > 0) "${seconds}S" else "--"
                // The text turns to the warning colour once less than a full day remains.
                val color = if (days == 0L) {
                    ContextCompat.getColor(this@BririVexListActivity, R.color.warning_primary)
                } else {
                    ContextCompat.getColor(this@BririVexListActivity, R.color.white)
                }
                binding.tvCountDown.text = times
                binding.tvCountDown.setTextColor(color)
            }

            override fun onFinish() {
            }
        }.also {
            // Registering the timer as a lifecycle observer ties it to this activity's lifecycle.
            // cancelCountDown undoes this registration.
            lifecycle.addObserver(it)
        }
    }

    /**
     * Unregisters the timer before cancelling it. When no timer has been started, this does
     * nothing.
     */
    private fun cancelCountDown() {
        countDownTimer?.let {
            lifecycle.removeObserver(it)
            it.cancel()
        }
    }

    /**
     * Loading keeps the bar visible with the button spinning. Hidden removes the bar. Claimable
     * fills in the total and rebinds the click listener, so the dialog always receives the reward
     * ids from the latest state.
     */
    private fun onReceiveClaimAllBtnUiState(uiState: ClaimAllButtonUiState) {
        if (uiState is ClaimAllButtonUiState.Loading) {
            binding.btnClaimAll.setLoading(true)
            binding.claimAllContainer.show()
        } else if (uiState is ClaimAllButtonUiState.Hidden) {
            binding.btnClaimAll.setLoading(false)
            binding.claimAllContainer.hide()
        } else if (uiState is ClaimAllButtonUiState.Claimable) {
            binding.btnClaimAll.setLoading(false)
            binding.claimAllContainer.show()

            // The formatted amount is used twice: inside the hint string, and as the substring to
            // colour.
            val amountString = uiState.amount.format(resources)

            val highlight = getString(
                R.string.page_loyalty_rewards__total_unclaim_rewards_hint,
                amountString,
            )

            // Only the amount within the hint is recoloured; the rest keeps the view's default
            // colour.
            val builder = SpannableBuilder(highlight)
            builder.setColor(
                str = amountString,
                color = ContextCompat.getColor(this, R.color.brand_secondary),
            )
            binding.tvTotalUnclaimedRewards.text = builder

            // Logs the click event before the dialog opens. The confirm event is logged separately
            // in onClaimAllConfirmed.
            binding.btnClaimAll.setOnClickListener {
                reportHelperService.logEvent(
                    ClaimAllClickEvent,
                )
                // The tag must match the one looked up in onCreate, so a dialog restored after
                // recreation can be reconnected.
                ClaimAllDialog.newInstance(
                    rewardIds = uiState.rewardIds,
                    onConfirmSuccess = ::onClaimAllConfirmed,
                ).show(this, supportFragmentManager, "ClaimAllDialog")
            }
        }
    }

    /**
     * Runs when the dialog reports a successful confirmation. It starts the claim in the view
     * model and then logs the confirm event.
     */
    private fun onClaimAllConfirmed() {
        viewModel.onClaimAllConfirmed()
        reportHelperService.logEvent(ClaimAllConfirmEvent)
    }

    /**
     * Only the two handled event types have an effect; any other event is ignored.
     */
    private fun onReceiveUiEvent(event: LoyaltyUiEvent) {
        if (event is LoyaltyUiEvent.ClaimAllResult) {
            startActivity(
                ClaimAllResultActivity.createIntent(
                    context = this,
                    rewardAmount = event.claimResult,
                ),
            )
        } else if (event is LoyaltyUiEvent.ShowToast) {
            showToast(event.message.format(resources))
        }
    }

    /**
     * A null message falls back to the generic "try again later" text. The dialog cannot be
     * cancelled, so it is dismissed through the OK button, which then runs onDismiss.
     */
    private fun showErrorDialog(message: String?, onDismiss: () -> Unit) {
        AlertDialog.Builder(this)
            .setMessage(
                message ?: getString(
                    R.string.common_feedback__something_went_wrong_please_try_again_later,
                ),
            )
            .setPositiveButton(getString(R.string.common_functions__ok), null)
            .setOnDismissListener { onDismiss() }
            .setCancelable(false)
            .show()
    }

    private fun showTipsDialog() {
        // The dialog is created before its message so the link's click handler can dismiss it
        // before opening the FAQ page.
        val infoDialog = AlertDialog.Builder(this)
            .setPositiveButton(getString(R.string.common_functions__ok), null)
            .setCancelable(true)
            .create()
        val builder = SpannableBuilder().apply {
            append(getString(R.string.page_loyalty_rewards__main_banner_tips_description))
            append(" ")
            appendClickable(
                strId = getString(R.string.page_loyalty_rewards__learn_more),
                color = ContextCompat.getColor(this@BririVexListActivity, R.color.brand_secondary),
            ) {
                infoDialog.dismiss()
                // Opens the same FAQ path as the action bar help button.
                val loyaltyWeeklyRewardsFaqUrl: String = WebUrls.getFullUrl("/m/help#/how-to-play/loyalty-program/weekly-reward")
                Navigator.getInstance().openUrl(this@BririVexListActivity, loyaltyWeeklyRewardsFaqUrl)
            }
        }

        infoDialog.setMessage(builder)
        AlertDialogHelper.show(infoDialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A claim-all dialog brought back with the recreated activity reports to this one.
        (supportFragmentManager.findFragmentByTag("ClaimAllDialog") as? ClaimAllDialog)?.onConfirmSuccess = ::onClaimAllConfirmed

        binding = StakeRewardListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.actionBar.root.apply {
            setTitle(R.string.page_loyalty_rewards__loyalty_rewards)
            setBackButton { onBackPressedDispatcher.onBackPressed() }
            setHomeButton { Navigator.getInstance().navigate(this@BririVexListActivity, Page.HOME) }
            setHelpButton {
                val loyaltyWeeklyRewardsFaqUrl: String = WebUrls.getFullUrl("/m/help#/how-to-play/loyalty-program/weekly-reward")
                Navigator.getInstance().openUrl(this@BririVexListActivity, loyaltyWeeklyRewardsFaqUrl)
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }

        // Swiping between pages is turned off, so the tabs are the only way to switch pages.
        binding.viewPager.adapter = BririVexPagerAdapter(this)
        binding.viewPager.viewPager2.isUserInputEnabled = false
        // Position 0 is labelled "all"; every other position is labelled "claimable".
        TabLayoutMediator(binding.tabLayout, binding.viewPager.viewPager2) { tab, position ->
            tab.text = if (position == 0) getString(R.string.page_loyalty_rewards__all) else getString(R.string.page_loyalty_rewards__claimable)
        }.attach()

        binding.btnJoin.setOnClickListener {
            viewModel.join(this)
        }
        binding.ivTips.setOnClickListener {
            showTipsDialog()
        }

        // flowWithLifecycle collects only while the activity is at least STARTED, and stops
        // collecting below that.
        viewModel.rewardState().flowWithLifecycle(lifecycle).onEach {
            if (it is UiState.Loading) {
                binding.groupBanner.hide()
                binding.shimmerLayout.startShimmer()
                binding.shimmerLayout.show()
                binding.btnJoin.hide()
                binding.groupEmptyActivity.hide()
                // Restores the default banner background, because the Upcoming state replaces it.
                binding.ivBannerBg.setImageResource(R.drawable.bg_loyalty)
            } else if (it is UiState.Success) {
                // Success, Error and Loading all reset the shimmer. Only Success and Error clear
                // the pull-to-refresh spinner.
                binding.swipeRefreshLayout.isRefreshing = false
                binding.shimmerLayout.hide()
                binding.shimmerLayout.stopShimmer()
                binding.groupEmptyActivity.hide()
                val reward: RewardUiModel = it.value
                // Upcoming periods use the gift colour; every other state uses the brand colour.
                val mainIcon = if (reward is RewardUiModel.Upcoming) {
                    ContextCompat.getColor(this, R.color.free_bet_gift_primary)
                } else {
                    ContextCompat.getColor(this, R.color.brand_secondary)
                }
                if (reward is RewardUiModel.Ongoing) {
                    binding.tvTitle.text = reward.title()
                    binding.ivStatusIcon.imageTintList = ColorStateList.valueOf(mainIcon)
                    binding.tvStatus.text = getString(R.string.page_loyalty_rewards__ongoing)
                    binding.tvStatus.setTextColor(mainIcon)
                    binding.tvSubtitle.text = reward.subtitle()
                    binding.tvPotentialRewards
                        .setPlainText(reward.amount().format(resources))
                    binding.tvPotentialRewards.setTextColor(ContextCompat.getColor(this, R.color.brand_secondary))
                    binding.tvTimeLabel.text = getString(R.string.page_loyalty_rewards__ends_in)
                    binding.groupBanner.show()
                    // The join button and the potential-rewards text are set to opposite
                    // visibilities from the same flag, so exactly one of them is visible.
                    binding.btnJoin.visibility = if (reward.isPotentialRewardsHidden()) View.GONE else View.VISIBLE
                    binding.tvPotentialRewards.visibility = if (reward.isPotentialRewardsHidden()) View.VISIBLE else View.GONE
                    cancelCountDown()
                    // Counts down to the end of the ongoing period, measured from the device clock
                    // at the moment this state arrives.
                    startCountDown(reward.endTime() - System.currentTimeMillis())
                } else if (reward is RewardUiModel.Upcoming) {
                    binding.tvTitle.text = reward.title()
                    binding.ivStatusIcon.imageTintList = ColorStateList.valueOf(mainIcon)
                    binding.tvStatus.text = getString(R.string.page_loyalty_rewards__upcoming)
                    binding.tvStatus.setTextColor(mainIcon)
                    binding.tvSubtitle.text = reward.subtitle()
                    binding.tvPotentialRewards.setPlainText(reward.amount().format(resources))
                    // An upcoming amount uses the secondary text colour instead of the brand
                    // colour used for ongoing periods.
                    binding.tvPotentialRewards.setTextColor(ContextCompat.getColor(this, R.color.text_type1_secondary))
                    binding.tvTimeLabel.text = getString(R.string.page_loyalty_rewards__starts_in)
                    binding.groupBanner.show()
                    binding.btnJoin.visibility = if (reward.isPotentialRewardsHidden()) View.GONE else View.VISIBLE
                    binding.tvPotentialRewards.visibility = if (reward.isPotentialRewardsHidden()) View.VISIBLE else View.GONE
                    // Swaps in the upcoming background; the next Loading state resets it.
                    binding.ivBannerBg.setImageResource(R.drawable.bg_loyalty_upcoming_activity)
                    cancelCountDown()
                    // Counts down to the start of the upcoming period.
                    startCountDown(reward.startTime() - System.currentTimeMillis())
                } else if (reward is RewardUiModel.Empty) {
                    // The Empty state stops the timer and shows the empty view. It leaves the
                    // banner's visibility unchanged.
                    binding.groupEmptyActivity.show()
                    cancelCountDown()
                }
            } else if (it is UiState.Error) {
                // Stops the timer and hides the banner before the dialog appears, so no stale
                // countdown stays on screen.
                cancelCountDown()
                binding.swipeRefreshLayout.isRefreshing = false
                binding.shimmerLayout.hide()
                binding.shimmerLayout.stopShimmer()
                binding.groupBanner.hide()
                val error = it.error
                // For an unsupported app version, dismissing the dialog first opens the
                // check-for-new-version page and then closes this screen. For any other error,
                // dismissing only closes this screen.
                if (error is LoyaltyException.UnsupportedAppVersionException) {
                    showErrorDialog(error.message) {
                        Navigator.getInstance().navigate(this, Page.ME_CHECK_NEW_VERSION)
                        finish()
                    }
                } else {
                    showErrorDialog(error.message) {
                        finish()
                    }
                }
            }
        }.launchIn(lifecycleScope)

        // These two are LiveData observed with the activity as owner, so they are delivered only
        // while the activity is active.
        viewModel.claimAllButtonState().observe(this) {
            onReceiveClaimAllBtnUiState(it)
        }

        viewModel.uiEvent().observe(this) {
            onReceiveUiEvent(it)
        }
    }
}
