package com.velravio.redblack.views.fragments

import account.AccountEventListener
import android.content.SharedPreferences
import androidx.fragment.app.commit
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.VelraVioManager
import com.velravio.commons.components.SGConfirmDialogFragment
import com.velravio.commons.utils.GPSProvider
import com.velravio.commons.utils.LaunchRateAlgo
import com.velravio.commons.viewmodels.SoundViewModel
import com.velravio.commons.views.BaseFragment
import com.velravio.commons.views.GameMainActivity
import com.velravio.lobby.remote.models.GameDetails
import com.velravio.redblack.constants.RedBlackConstant
import com.velravio.redblack.remote.models.PlaceBetRequest
import com.velravio.redblack.remote.models.RoundRequest
import com.velravio.redblack.remote.models.enums.BetCardDecision
import com.velravio.redblack.viewmodels.GameViewModel
import com.velravio.sglibrary.databinding.RedblackMainGameFragmentBinding
import java.text.DecimalFormat

class RedBlackFragment : BaseFragment<GameViewModel, RedblackMainGameFragmentBinding>(),
    GameMainActivity.GameFragment, AccountEventListener, LaunchRateAlgo.ReturnDeviceIdentifier {

    companion object {
        @JvmStatic
        fun newInstance(gameDetails: GameDetails): RedBlackFragment {
            // Fragments must have a no-argument constructor, so game details are set after
            // construction instead of being passed in.
            return RedBlackFragment().also { it.gameDetails = gameDetails }
        }
    }

    private lateinit var sgConfirmDialogFragment: SGConfirmDialogFragment
    lateinit var soundViewModel: SoundViewModel
    private var prevTurnId: Int = 0
    private var turnId: Int = 0
    private var setLoader: Boolean = false
    private var currency: String = ""
    private lateinit var selectText: String
    private var isCampaignUser = false
    var preferences: SharedPreferences? = null

    // Places a bet on the chosen colour, asking for confirmation first unless one-tap betting is on.
    private fun buttonSelect(text: String, betCardDecision: BetCardDecision) {
        selectText = text
        val clickSound =
            requireContext().getString(com.velravio.aggregator.R.string.click_main_menu)
        soundViewModel.play(clickSound)
        val isOneTapBet = preferences?.getBoolean(RedBlackConstant.ONE_TAP, false)
        // A missing preferences object yields null, which is not false, so without preferences the
        // bet goes through the one-tap path with no confirmation.
        if (isOneTapBet == false) {
            var df = DecimalFormat(
                "#,###.00", VelraVioManager.decimalFormatSymbols
            )
            // Amounts below 1 use "0.00" so a leading zero is shown, e.g. 0.5 gives "0.50" where
            // "#,###.00" would give ".50".
            if ((roundViewModel.userBetAmount.value ?: 0.0) < 1.0) {
                df = DecimalFormat(
                    "0.00", VelraVioManager.decimalFormatSymbols
                )
            }
            // With no bet amount set, no dialog is shown and no bet is placed.
            roundViewModel.userBetAmount.value?.let {
                val betConfirmMsg = getString(
                    com.velravio.aggregator.R.string.redblack_confirm_txt,
                    CMSUpdate.getCurrencySymbol(currency),
                    df.format(it),
                    selectText
                )

                betConfirmMsg?.let {
                    this@RedBlackFragment.context?.let {

                        // Chooses the CMS key by comparing the shown label with the localized
                        // "red" string; any other label falls back to the black key.
                        val location = if (selectText == getString(com.velravio.aggregator.R.string.red)) {
                            getString(com.velravio.aggregator.R.string.place_bet_confirm_red_cms)
                        } else {
                            getString(com.velravio.aggregator.R.string.place_bet_confirm_black_cms)
                        }

                        val valuesToReplacePair = HashMap<String, String>()
                        val key1 = getString(com.velravio.aggregator.R.string.currency_cms)
                        val value1 = CMSUpdate.getCurrencySymbol(currency)
                        valuesToReplacePair[key1] = value1

                        val key2 = getString(com.velravio.aggregator.R.string.amount_cms)
                        // Formats the live bet amount again rather than the captured value; it
                        // matches the amount in betConfirmMsg unless the amount changes in
                        // between.
                        val value2 = df.format(roundViewModel.userBetAmount.value)
                        valuesToReplacePair[key2] = value2

                        // Builds the same message with the literal "_AMOUNT_" in place of the
                        // amount, so the dialog can substitute the amount itself later.
                        val betConfirmMsgPlaceHolder = getString(
                            com.velravio.aggregator.R.string.redblack_confirm_txt, CMSUpdate.getCurrencySymbol(currency),
                            "_AMOUNT_", selectText
                        )
                        // Mirrors valuesToReplacePair but maps the amount key to "_AMOUNT_",
                        // keeping the placeholder message in line with the CMS text.
                        val valuesToReplace = HashMap<String, String>()
                        val value3 = "_AMOUNT_"
                        valuesToReplace[key1] = CMSUpdate.getCurrencySymbol(currency)
                        valuesToReplace[key2] = value3

                        // The confirm dialog replaces the content container and is put on the back
                        // stack, so popBackStack after a choice brings the game view back.
                        requireActivity().supportFragmentManager.commit {
                            sgConfirmDialogFragment = SGConfirmDialogFragment.newInstance(
                                soundViewModel = soundViewModel,
                                evHeading = "Red-Black",
                                evCancel = "place bet",
                                null,
                                confirmMessage = CMSUpdate.findValue(
                                    location = location,
                                    defaultValue = betConfirmMsg,
                                    valuesToReplace = valuesToReplacePair
                                ),
                                confirmMessagePlaceHolder = CMSUpdate.findValue(
                                    location = location,
                                    defaultValue = betConfirmMsgPlaceHolder,
                                    valuesToReplace = valuesToReplace
                                ),
                                confirmButtonTxt = activity?.getString(com.velravio.aggregator.R.string.confirm_btn_cms)
                                    ?.let { CMSUpdate.findValue(it, getString(com.velravio.aggregator.R.string.confirm_bet), null) },
                                cancelButtonTxt = activity?.getString(com.velravio.aggregator.R.string.cancel_btn_cms)
                                    ?.let {
                                        CMSUpdate.findValue(
                                            it,
                                            getString(com.velravio.aggregator.R.string.cancel_bet),
                                            null
                                        )
                                    },
                                callback = { isConfirmed ->
                                    enableButtons()
                                    setLoader(false)
                                    if (isConfirmed) {
                                        val nextTurnId = roundViewModel.roundDetail.value?.turnId?.plus(1)
                                        // A bet is sent only when the next turn differs from the
                                        // last one bet on, so a repeated confirm for the same turn
                                        // does not place a second bet. A null turn also counts as
                                        // different unless prevTurnId is null, which it never is.
                                        if (nextTurnId != prevTurnId) {
                                            if (GPSProvider.gpsRequired()) {
                                                userActionViewModel.placeBetWithGPS(
                                                    PlaceBetRequest(
                                                        nextTurnId ?: 0,
                                                        roundViewModel.userBetAmount.value,
                                                        betCardDecision,
                                                        roundViewModel.roundDetail.value?.roundId,
                                                        roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                                                        roundViewModel.giftAppliedDetail.value?.amount,
                                                        isCampaignUser
                                                    ), activity
                                                )
                                            } else {
                                                userActionViewModel.placeBet(
                                                    PlaceBetRequest(
                                                        nextTurnId ?: 0,
                                                        roundViewModel.userBetAmount.value,
                                                        betCardDecision,
                                                        roundViewModel.roundDetail.value?.roundId,
                                                        roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                                                        roundViewModel.giftAppliedDetail.value?.amount,
                                                        isCampaignUser
                                                    )
                                                )
                                            }
                                            // prevTurnId takes turnId, not nextTurnId, so the
                                            // duplicate check depends on turnId being kept in step
                                            // elsewhere.
                                            prevTurnId = turnId
                                            parentFragmentManager.popBackStack();
                                        } else {
                                            // Turn 5 is treated as the last turn: instead of
                                            // refetching the bet amount the round is ended and a
                                            // fresh round is set up.
                                            if (nextTurnId != 5) {
                                                roundViewModel.fetchBetAmount(
                                                    RoundRequest(
                                                        roundViewModel.roundDetail.value?.roundId
                                                    )
                                                )
                                            } else {
                                                roundViewModel.endRound(
                                                    RoundRequest(
                                                        roundViewModel.roundDetail.value?.roundId
                                                    )
                                                )
                                                roundViewModel.roundInitialize()
                                            }
                                        }
                                    } else {
                                        // Cancelling clears the loader flag, closes the dialog and
                                        // removes the loader without placing a bet.
                                        setLoader = false
                                        parentFragmentManager.popBackStack();
                                        removeLoader()
                                    }
                                },
                                cameFrom = {},
                                leftButtonTxtColor = it.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_left_button),
                                rightButtonTxtColor = it.getColor(com.velravio.aggregator.R.color.redblack_confirm_dialog_right_button)
                            )
                            sgConfirmDialogFragment.let { sgConfirmDialog ->
                                replace(
                                    com.velravio.aggregator.R.id.flContent,
                                    sgConfirmDialog,
                                    null
                                )
                                addToBackStack("CONFIRM_DIALOG_FRAGMENT")
                            }
                        }
                    }
                }
            }
        } else {
            // The one-tap path turns off the loader and bets at once, with no dialog.
            setLoader(false)
            val nextTurnId = roundViewModel.roundDetail.value?.turnId?.plus(1)
            if (nextTurnId != prevTurnId) {
                if (GPSProvider.gpsRequired()) {
                    userActionViewModel.placeBetWithGPS(
                        PlaceBetRequest(
                            nextTurnId ?: 0,
                            roundViewModel.userBetAmount.value,
                            betCardDecision,
                            roundViewModel.roundDetail.value?.roundId,
                            roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                            roundViewModel.giftAppliedDetail.value?.amount,
                            isCampaignUser
                        ), activity
                    )
                } else {
                    userActionViewModel.placeBet(
                        PlaceBetRequest(
                            nextTurnId ?: 0,
                            roundViewModel.userBetAmount.value,
                            betCardDecision,
                            roundViewModel.roundDetail.value?.roundId,
                            roundViewModel.giftAppliedDetail.value?.giftItem?.giftId,
                            roundViewModel.giftAppliedDetail.value?.amount,
                            isCampaignUser
                        )
                    )
                    // Unlike the confirm path, the one-tap path records prevTurnId only after a
                    // non-GPS bet; a GPS bet leaves it unchanged.
                    prevTurnId = turnId
                }
            } else {
                if (nextTurnId != 5) {
                    roundViewModel.fetchBetAmount(RoundRequest(roundViewModel.roundDetail.value?.roundId))
                } else {
                    roundViewModel.endRound(
                        RoundRequest(
                            roundViewModel.roundDetail.value?.roundId
                        )
                    )
                    roundViewModel.roundInitialize()
                }
            }
        }
    }

    private fun disableChipSlider() {
        binding?.redChipSlider?.isEnabled = false
        binding?.redChipSlider?.alpha = 0.5F
        binding?.redChipSlider?.seekBarEnable(false)
    }

    private fun enableBetChipContainer() {
        binding?.betchipContainer?.isEnabled = true
        binding?.betchipContainer?.alpha = 1.0F
        binding?.betchipContainer?.enableDisableChipContainer(true, 1.0F)
    }

    private fun disableBetChipContainer() {
        binding?.betchipContainer?.isEnabled = false
        binding?.betchipContainer?.alpha = 0.5F
        binding?.betchipContainer?.enableDisableChipContainer(false, 0.5F)
    }

    private fun enableChipSlider() {
        binding?.redChipSlider?.isEnabled = true
        binding?.redChipSlider?.alpha = 1.0F
        binding?.redChipSlider?.seekBarEnable(true)
    }

    private fun changeCameraDistance() {
        // Camera distance is scaled by screen density so card flip rotations look the same across
        // screens; at density 2.0 it is 16000.
        val distance = 8000 * resources.displayMetrics.density
        binding?.cardFront?.let { binding?.cardFront?.cameraDistance = distance }
        binding?.cardBack?.let { binding?.cardBack?.cameraDistance = distance }
    }

    private fun exitGame() {
        activity?.finish()
    }

}
