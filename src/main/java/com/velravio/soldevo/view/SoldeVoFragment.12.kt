package com.velravio.soldevo.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import com.velravio.aggregator.R
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.components.SGFreeBetGiftDialogV2
import com.velravio.commons.models.PromotionGiftsResponse
import com.velravio.commons.utils.Analytics
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.utils.OnBoardingPreferenceUtils
import com.velravio.commons.views.GameMainActivity
import com.velravio.commons.views.OnboardingFragmentMain
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.sglibrary.databinding.FragmentSoldeVoBinding
import com.velravio.soldevo.model.local.LocalGameDetailsEntity
import com.velravio.soldevo.model.local.RecentWins
import com.velravio.soldevo.model.response.GameDetailsResponse
import account.AccountEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SoldeVoFragment : Fragment(),
    GameMainActivity.GameFragment,
    AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    private var binding: FragmentSoldeVoBinding? = null
    private var gameDetails: GameDetails? = null
    private var gameDetailsResponse: GameDetailsResponse? = null
    private var selectedTileTag: LocalGameDetailsEntity? = null
    private var isBoarding = false
    private var isCampaignUser = false
    private var promotionGiftsResponse: PromotionGiftsResponse? = null
    private var localGameDetails: List<LocalGameDetailsEntity>? = null

    private var sgFreeBetGiftDialog: SGFreeBetGiftDialogV2? = null
    private var isPartialFbgApplied = false

    private fun onBoardClick(it: LocalGameDetailsEntity?) {
        checkForRedDot()
        // With a positive maxBetCount the select sound plays for any change of tile; otherwise
        // only a changed tile that already holds a bet plays it.
        if ((gameDetailsResponse?.maxBetCount ?: 0) > 0) {
            if (selectedTileTag != it) {
                getSoundViewModel().play(context?.getString(R.string.sg_soldevo_sound_number_select) ?: "")
            }
        } else if ((it?.betAmount ?: 0.0) > 0.0 && selectedTileTag != it) {
            getSoundViewModel().play(context?.getString(R.string.sg_soldevo_sound_number_select) ?: "")
        }
        // Assigned only after the sound checks, because those compare the new tile against the
        // previous selection.
        selectedTileTag = it

        if ((gameDetailsResponse?.maxBetCount ?: 0) > 0) {
            updateMinMaxAmount(it)
        } else {
            // Without a max bet count, an empty tile gets zero limits and a zero amount, so the
            // chips cannot set a bet on it.
            if ((selectedTileTag?.betAmount ?: 0.0) > 0.0) {
                updateMinMaxAmount(it)
            } else {
                binding?.betChips?.setMinMaxChip(0.0, 0.0)
            }
        }

        if ((gameDetailsResponse?.maxBetCount ?: 0) > 0) {
            binding?.betChips?.setBetAmount(
                it?.betAmount ?: 0.0,
                it?.maxAmount ?: 0.0
            )
        } else {
            if ((it?.betAmount ?: 0.0) > 0.0) {
                binding?.betChips?.setBetAmount(
                    it?.betAmount ?: 0.0,
                    it?.maxAmount ?: 0.0
                )
            } else {
                binding?.betChips?.setBetAmount(0.0, 0.0)
            }
        }
        // The free bet gift chip is enabled only while no tile holds a bet.
        if (isLocalGameDetailsEmpty()) {
            binding?.betChips?.enableDisableFbgChip(true)
        } else {
            binding?.betChips?.enableDisableFbgChip(false)
        }
        handleUndoButtonVisibility()
    }

    internal fun onBoardingImageVisibility() {
        var allOnboardingViewed = false
        var index = 0
        context?.let { context ->
            val onboardingData = OnBoardingPreferenceUtils.getPrefList(context, "spin-to-win")
            if (onboardingData.isNotEmpty()) {
                // Stops at the first page not yet viewed; when all were viewed the index stays 0
                for (i in onboardingData.indices) {
                    allOnboardingViewed = onboardingData[i].isView ?: false
                    if (!allOnboardingViewed) {
                        index = i
                        break
                    }
                }
            }
            // If the stored list is empty the flag is still false, so onboarding is shown from
            // page 0.
            if (allOnboardingViewed) {
                isBoarding = false
                // Gifts are only requested when no onboarding page remains; otherwise isBoarding
                // stays true and the onboarding fragment is shown instead.
                CoroutineScope(Dispatchers.Main).launch {
                    getGameViewModel().getPromotionalGifts()
                    delay(100)
                }
            } else {
                isBoarding = true
                gameDetails?.let { gameData ->
                    if (!isRemoving) {
                        val isChatVisible: Boolean =
                            binding?.gameHeader?.binding?.chat?.visibility == View.VISIBLE
                        childFragmentManager.beginTransaction()
                            .replace(
                                R.id.onboarding_images,
                                OnboardingFragmentMain.newInstance(
                                    "spin-to-win",
                                    index,
                                    gameData,
                                    CMSUpdate.getFiles(),
                                    this,
                                    isChatVisible = isChatVisible
                                ) { count ->
                                    if (count >= 1) {
                                        try {
                                            val totalBetAmount =
                                                localGameDetails?.sumOf { entity -> entity.betAmount ?: 0.0 } ?: 0.0
                                            if (totalBetAmount <= 0.0) {
                                                val tv22 = binding?.numberBoardLayout?.binding?.tv22
                                                // The listener removes itself on the first pre-draw
                                                // and returns true, so that frame still draws and it
                                                // fires only once.
                                                tv22?.viewTreeObserver?.addOnPreDrawListener(
                                                    object : ViewTreeObserver.OnPreDrawListener {
                                                        override fun onPreDraw(): Boolean {
                                                            tv22?.viewTreeObserver?.removeOnPreDrawListener(this)
                                                            return true
                                                        }
                                                    }
                                                )
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                }
                            ).commit()
                    }
                }
                binding?.onboardingImages?.visibility = View.VISIBLE
            }
        }
    }

    private fun onExitClicked(isLoggedIn: Boolean) {
        Analytics.sendEvents(
            "PopupAction",
            gameDetails?.name ?: "",
            if (isLoggedIn) "Logged in" else "Not logged in",
            "error_alert",
            "Exit"
        )
        activity?.finish()
    }

    private fun openFbgDialog() {
        activity?.let { fragmentActivity ->
            var totalBetAmount = 0.0
            localGameDetails?.forEach {
                totalBetAmount += (it.betAmount ?: 0.0)
            }
            // One dialog instance is reused until its dismiss callback clears the field, and the
            // isAdded check keeps it from being shown twice.
            if (sgFreeBetGiftDialog == null) {
                sgFreeBetGiftDialog = SGFreeBetGiftDialogV2.newInstance()
            }
            if (sgFreeBetGiftDialog?.isAdded == false) {
                sgFreeBetGiftDialog?.openDialog(fragmentActivity.supportFragmentManager,
                    {
                        promotionGiftsResponse?.entityList?.let {
                            sgFreeBetGiftDialog?.setGiftItems(
                                it,
                                getMaxOfSelectedTile(selectedTileTag),
                                getMinOfSelectedTile(selectedTileTag),
                                totalBetAmount
                            )
                        }
                    },
                    { giftItem, fbgUsedAmount, isPartialUsage ->
                        isPartialFbgApplied = isPartialUsage
                        updateFbgAmountInUi(fbgUsedAmount, giftItem)
                    },
                    {
                        sgFreeBetGiftDialog = null
                    }
                )
            }
        }
    }

    /**
     * Each row is read by position: name, amount, icon. A field of the wrong type falls back to an
     * empty string or 0.0.
     */
    private fun parseRecentWins(recentWins: ArrayList<ArrayList<Any>>?): ArrayList<RecentWins>? {
        return try {
            val mutData = ArrayList<RecentWins>()
            // A null input gives an empty list, not null.
            recentWins?.forEach {
                val gsisUsername: String = it[0] as? String ?: ""
                val amount = it[1] as? Double ?: 0.0
                val iconToLoad = it[2] as? String ?: ""
                mutData.add(RecentWins(gsisUsername, amount, iconToLoad))
            }
            mutData
        } catch (e: Exception) {
            null
        }
    }


    companion object {
        fun newInstance(gameDetails: GameDetails): SoldeVoFragment =
            SoldeVoFragment().apply {
                // Set at creation without arguments, so it is null if the fragment is recreated by
                // the system; the code that uses it handles null.
                this.gameDetails = gameDetails
            }
    }
}
