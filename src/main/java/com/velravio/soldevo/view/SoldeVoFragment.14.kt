package com.velravio.soldevo.view

import account.AccountEventListener
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.velravio.aggregator.R
import com.velravio.commons.components.DraveNor
import com.velravio.commons.remote.model.ResultWrapper
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.CountryUtils
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.views.DialogHowToPlay
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.components.SoldeVoHowToPlay
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.response.GameDetailsResponse
import com.velravio.soldevo.util.SoldeVoErrorHandler
import com.velravio.soldevo.view.adapters.SoldeVoBetListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class SoldeVoFragment :
    Fragment(),
    GameMainActivity.GameFragment,
    AccountEventListener,
    LaunchRateAlgo.ReturnDeviceIdentifier {
    private var binding: FragmentSoldeVoBinding? = null
    private var howToPlay: SoldeVoHowToPlay? = null
    private var draveNor: DraveNor? = null
    internal var betListDialog: Dialog? = null
    private var localGameDetails: List<LocalGameDetailsEntity>? = null
    private var campaignCompletedToastShowTimeStamp: Long = 0
    private var isChatAvailable = false
    internal var betListGameUpdate: SoldeVoUpdates? = null
    private var fbgApplied: Boolean = false
    private var gameDetails: GameDetails? = null
    private var gameDetailsResponse: GameDetailsResponse? = null
    private fun showEmptyBoards() {
        binding?.apply {
            // Reset Number Board
            numberBoardLayout.clearNumberBoard(
                localGameDetails?.filter { it.category == "NUMBER" },
                gameDetailsResponse?.betChipList
            )
            // Reset Button Board
            buttonBoardLayout.clearButtonBoard(
                localGameDetails?.filter { it.category != "NUMBER" },
                gameDetailsResponse?.betChipList
            )
        }
    }

    private fun showGameNotAvailableError(context: Context, apiError: ResultWrapper.GenericError?) {
        activity?.also { mainGameActivityFragment ->
            SoldeVoErrorHandler.showErrorDialog(
                mainGameActivityFragment,
                soundViewModel,
                "SoldeVo",
                apiError,
                { onExitClicked(true) },
                buttonColor = context.getColor(R.color.try_again_color),
                onExitGame = ::exitGameDialog
            )
        }
    }

    private fun showBetList() {
        // Returns early instead of crashing when the view is gone or the fragment is detached;
        // after this check the non-null assertion below holds.
        if (context == null || binding?.betList == null) return
        with(binding?.betList!!) {
            // Two columns per row in the bet list grid.
            layoutManager = GridLayoutManager(context, 2) // 2 items per row
            adapter = SoldeVoBetListAdapter(getBetListData())
        }
    }

    private fun showCampaignToast() {
        var isCampaignCompletedToastWithin30Sec = false
        try {
            // The toast is suppressed when the previous one was shown less than 30000 ms ago; a
            // zero timestamp means none has been shown yet, so the first call always passes.
            isCampaignCompletedToastWithin30Sec =
                campaignCompletedToastShowTimeStamp != 0L &&
                System.currentTimeMillis() - campaignCompletedToastShowTimeStamp < 30000
            // The timestamp is refreshed even when the toast is suppressed, so repeated calls
            // inside 30 seconds keep pushing the next allowed toast further out.
            campaignCompletedToastShowTimeStamp = System
                .currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isCampaignCompletedToastWithin30Sec) return
        binding?.giftToastBar?.setCampaignCompletedText()
        binding?.giftToastBar?.visibility = View.VISIBLE
        binding?.giftToastBar?.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.fade_in_fade_out_toast)
        )
        // hide toast bar
        lifecycleScope.launch {
            delay(1800)
            // The fragment may have been detached during the 1800 ms delay; the activity check
            // skips touching views that are no longer attached.
            if (activity != null) {
                binding?.giftToastBar?.visibility = View.GONE
                binding?.giftToastBar?.isClickable = false
            }
        }
    }

    private fun showDraveNorDismissed(fragment: SoldeVoFragment, dialog: DialogInterface) {
        // Items are cleared on dismiss so reopening the history does not show stale entries.
        draveNor?.clearItems()
        Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "Bet History", "Close")
    }

    private fun showFbgAlreadyAppliedToast(message: String?) {
        context?.also {
            binding?.errorToast?.visibility = View.VISIBLE
            binding?.errorToast?.binding?.card?.setBackgroundColor(it.getColor(R.color.warn_toast))
            binding?.errorToast?.binding?.textMessage?.setTextColor(it.getColor(R.color.white))
            binding?.errorToast?.binding?.textMessage?.text = message
            // hide the toast after 2 seconds
            CoroutineScope(Dispatchers.Main).launch {
                delay(2000)
                binding?.errorToast?.visibility = View.GONE
            }
        }
    }

    private fun showGameExitError() {
        context?.let { showGameNotAvailableError(it, null) }
    }

    private fun showGameBoards() {
        binding?.apply {
            boardHeaderLayout.visibility = View.VISIBLE
            numberBoardLayout.visibility = View.VISIBLE
            buttonBoardLayout.visibility = View.VISIBLE
            betChips.visibility = View.VISIBLE
            betButtonLayout.visibility = View.VISIBLE
        }
    }

    private fun showHideChatIconAndOnboarding() {
        context?.let {
            var isChatCurrentlyAvailable = false
            // The chat icon's visibility is read before it is updated, to detect a change against
            // the new availability.
            binding?.gameHeader?.binding?.chat?.apply {
                isChatCurrentlyAvailable = visibility == View.VISIBLE
            }
            if (isChatAvailable) {
                binding?.gameHeader?.binding?.chat?.setImageDrawable(it.getDrawable(R.drawable.chat_rb))
            }
            binding?.gameHeader?.setChatVisibility(isChatAvailable)
            // Onboarding visibility is re-evaluated only when the chat icon actually changes
            // state, not on every call.
            if (isChatCurrentlyAvailable != isChatAvailable) {
                if (OnboardingFragmentMain.isOnboardingFragmentBeingDisplayed(R.id.onboarding_images, binding?.onboardingImages, childFragmentManager)) {
                    // In Brazil the onboarding images are only refreshed once a how-to-play dialog
                    // exists and is not showing, so they do not appear over it.
                    if (CountryUtils.isCountry("br")) {
                        if (howToPlay != null && !(howToPlay?.isShowing ?: false)) onBoardingImageVisibility()
                    } else {
                        onBoardingImageVisibility()
                    }
                }
            }
        }
    }

    internal fun showHowToPlay(fromPayTableInfo: Boolean = false, onClick: (() -> Unit) = {}) {
        context?.run {
            DialogHowToPlay(
                this,
                gameDetails?.name,
                drawable = getDrawable(com.velravio.aggregator.R.drawable.soldevo_bet_history_bg),
                onClick = onClick
            ).apply {
                show()
                setOnDismissListener {
                    Analytics.sendEvents("PopupAction", gameDetails?.name ?: "", "Logged in", "How to play", "Close")
                }
            }
        }
        // The paytable event is sent even when there is no context and no dialog was shown.
        if (fromPayTableInfo) {
            Analytics.sendEvents("PaytableCheck", gameDetails?.name)
        }
    }

    internal fun showNewBetButtonLayout() {
        binding?.newBetLayout?.visibility = View.VISIBLE
        // When a free bet has been applied, rebet is hidden so the previous stake cannot be
        // replayed.
        if (fbgApplied) binding?.reBet?.visibility = View.GONE else binding?.reBet?.visibility = View.VISIBLE
    }
}
